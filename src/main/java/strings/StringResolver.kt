package strings

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/**
 * Texts of a screen, from its view model's application.
 */
object StringResolver {
    fun resolve(viewModel: AndroidViewModel, @StringRes id: Int): String = viewModel.getApplication<Application>().getString(id)
}
