package app.text

import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import app.resources.getString

/** The app's strings, for view models. */
object StringResolver {
    fun getString(viewModel: AndroidViewModel, @StringRes id: Int): String = viewModel.getString(id)
}
