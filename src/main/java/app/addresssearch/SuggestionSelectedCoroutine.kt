/*
 * Looks up place details for a chosen suggestion by its placeId and stores the result according to
 * the view model's fieldType. Primary and secondary fields write into addressSelection, and any
 * other field type goes through setAddress. After a successful store it calls completeSelection.
 * On Failure it posts a GenericError event, and nothing is stored or completed.
 */
package app.addresssearch

import com.belronex.core.domain.model.address.DomainAddress

import app.errors.GenericError
import app.event.Event
import app.fieldtypes.PrimaryAddressField
import app.fieldtypes.SecondaryAddressField
import result.DomainResult
import app.suggestions.AddressSuggestion
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that resolves a picked suggestion and stores the address for the current field. */
fun SuggestionSelectedCoroutine(
        viewModel: AddressViewModel,
        suggestion: AddressSuggestion
): suspend CoroutineScope.() -> Unit = {
    when (val result = viewModel.placeDetailsSource.getPlaceDetails(suggestion.placeId)) {
        is DomainResult.Success -> {
            when (viewModel.fieldType) {
                PrimaryAddressField -> {
                    viewModel.addressSelection.primaryAddress = result.data as DomainAddress
                }
                SecondaryAddressField -> {
                    viewModel.addressSelection.secondaryAddress = result.data as DomainAddress
                }
                else -> {
                    viewModel.setAddress(result.data as DomainAddress)
                }
            }
            viewModel.completeSelection()
        }
        is DomainResult.Failure -> {
            // postValue lets this be posted from whatever thread the coroutine runs on.
            viewModel.dialogEvent.postValue(Event(GenericError()))
        }
    }
}
