package strings

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/**
 * Texts of a screen, from its view model's application.
 */
object StringResolver {
    /** The string [id] from the application of [viewModel]. */
    fun resolve(viewModel: AndroidViewModel, @StringRes id: Int): String = viewModel.getApplication<Application>().getString(id)

    /** The string [resId] from the application of [viewModel]. */
    fun resolveString(viewModel: AndroidViewModel, @StringRes resId: Int): String = resolve(viewModel = viewModel, id = resId)
}
