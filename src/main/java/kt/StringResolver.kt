package kt

import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import resources.string

/** The app's strings, for screens that hold a view model. */
object StringResolver {
    fun getString(viewModel: AndroidViewModel, @StringRes id: Int): String = viewModel.string(id)
}
