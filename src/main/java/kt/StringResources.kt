package kt

import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** The app's string [id], read by a view model. */
fun AndroidViewModel.getString(@StringRes id: Int): String = strings.StringResolver.resolve(this, id)

fun AndroidViewModel.resolve(@StringRes id: Int): String = getString(id)
