package strings

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** The view model's app string [id]. */
fun AndroidViewModel.resolve(@StringRes id: Int): String = getApplication<Application>().getString(id)

/** The view model's app string [id] with its one argument. */
fun AndroidViewModel.resolveWithArg(@StringRes id: Int, arg: String): String = getApplication<Application>().getString(id, arg)
