package app.addresssearch

import addresssearch.SearchHistoryEditViaBaseFragment
import androidx.compose.ui.Modifier

/** The address step base under the names the prebooking confirmation's stop search calls it by. */
abstract class BaseSearchFragment<T : SearchAddressBaseViewModel>(modelClass: Class<T>) : SearchHistoryEditViaBaseFragment<T>(modelClass) {

    val viewModel: T get() = searchViewModel

    open fun createContentModifier(): Modifier = Modifier

    override fun createPaddingModifier() = createContentModifier()

    open fun applyNavArgs() = searchViewModel.loadData()

    override fun loadArguments() = applyNavArgs()
}
