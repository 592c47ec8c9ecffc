package strings

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** The view model's app string [id]. */
fun AndroidViewModel.resolve(@StringRes id: Int): String = getApplication<Application>().getString(id)

/** The view model's app string [id] with its one argument. */
fun AndroidViewModel.resolveWithArg(@StringRes id: Int, arg: String): String = getApplication<Application>().getString(id, arg)

/** [id]'s text, for the view model's callers that name it so. */
fun getString(viewModel: AndroidViewModel, @StringRes id: Int): String = viewModel.resolve(id)

/** [id]'s text with [arg] in it. */
fun getFormattedString(viewModel: AndroidViewModel, @StringRes id: Int, arg: String): String = viewModel.resolveWithArg(id, arg)
