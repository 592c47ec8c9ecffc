package app.addresssearch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The address step's list of rows: the address items of [viewModel], drawn by [ScreenContentLambda]. */
class AddressScreen<out T : AddressViewModel>(val viewModel: T) {
    @Composable
    fun Content() = ScreenContentLambda(this).invoke(currentComposer, 0)
}
