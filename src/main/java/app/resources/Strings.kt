package app.resources

import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import resources.string

/** The app's string [id], for view models, under the package that some callers import. */
fun AndroidViewModel.getString(@StringRes id: Int): String = string(id)
