package addresssearch

import androidx.compose.ui.Modifier
import app.addresssearch.SearchAddressBaseViewModel

/** The history edit's destination step, on the edit's address step base; [viewModel] is its search. */
abstract class PrebookingDestinationBaseFragment<T : SearchAddressBaseViewModel>(modelClass: Class<T>) : SearchHistoryEditViaBaseFragment<T>(modelClass) {

    val viewModel: T get() = searchViewModel

    open fun contentModifier(): Modifier = Modifier

    override fun createPaddingModifier() = contentModifier()
}
