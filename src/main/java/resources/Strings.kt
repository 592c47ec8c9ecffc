package resources

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** The app's string [id], for view models. */
fun AndroidViewModel.string(@StringRes id: Int): String = getApplication<Application>().getString(id)

/** The app's string [id], for [viewModel]. */
fun str(viewModel: AndroidViewModel, @StringRes id: Int): String = viewModel.string(id)

/** The app's string [id], for view models. */
fun AndroidViewModel.getString(@StringRes id: Int): String = string(id)
