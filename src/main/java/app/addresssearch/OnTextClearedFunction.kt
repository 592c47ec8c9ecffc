/*
 * Resets the search when the text is cleared: results and the selected address are emptied, the
 * field is set blank, and clearAndReload(false) runs on IO afterwards.
 */
package app.addresssearch

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnTextClearedFunction(private val viewModel: SearchAddressBaseViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.apply {
            items.clear()
            // postValue queues the update for the main thread, so the lists can be reset from any
            // thread.
            resultItems.postValue(buildItems(items))
            clearLiveData.postValue(null)
            selectedAddress = null
            searchState.value = TextFieldValue("")
            viewModelScope.launch(Dispatchers.IO) {
                clearAndReload(false)
            }
        }
    }
}
