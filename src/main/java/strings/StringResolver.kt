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

    /** Same as the other resolve, for callers that name the arguments context and resId. */
    @JvmName("resolveInContext")
    fun <T : AndroidViewModel> resolve(context: T, @StringRes resId: Int): String = resolve(viewModel = context, id = resId)

    /** The string [resId] from the application of [viewModel]. */
    fun resolveString(viewModel: AndroidViewModel, @StringRes resId: Int): String = resolve(viewModel = viewModel, id = resId)
}
