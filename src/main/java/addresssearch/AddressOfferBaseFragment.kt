/*
 * Builds the booking flow's bottom-sheet address search in Compose over an activity-scoped view
 * model. onCreateView first copies the focused field from the arguments and loads whether stops
 * are enabled. On a first creation only, it then selects the favourite passed by id or starts an
 * empty search. After that it draws the field, the stops, the recents, the favourites and the
 * backend suggestions, and each row calls back into the view model, whose state drives every list.
 */
package addresssearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.viewbinding.ViewBinding
import androidx.compose.ui.focus.onFocusChanged
import app.addresssearch.AddViaFunction
import app.addresssearch.AddressScreen
import app.addresssearch.FocusPickupRef
import app.addresssearch.ItemSelectedFunction
import app.addresssearch.PickupTextChangedRef
import app.addresssearch.RecentSelectedCoroutine
import app.addresssearch.SuggestionSelectedCoroutine
import app.suggestions.AddressSuggestion
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.fieldtypes.PickupFieldType
import app.addresssearch.RemoveAddressFunction
import app.fieldtypes.ViaFieldType
import app.theme.PassengerTheme
import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.presentation.base.ViewModelBottomSheetFragment
import com.belronex.taxis1010.R

/**
 * A sheet page that searches addresses for the booking: a text field and the addresses found, one
 * tap setting the address. The view model is the activity's, shared with the pickup sheet.
 */
abstract class AddressOfferBaseFragment<T : AddressForOfferViewModel>(modelClass: Class<T>) :
    ViewModelBottomSheetFragment<T>(modelClass) {

    lateinit var binding: ViewBinding

    override fun provideViewModelStore() = requireActivity().viewModelStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Storing the field as both focusedField and stepField lets notifyChanged hand the focus
        // back to the field the step was opened for once a stop's address is set.
        arguments?.getParcelable<AddressFieldType>("focusedField")?.let { viewModel.focusedField = it; viewModel.stepField = it }
        viewModel.loadViasFeatureStatus()
        // Skipping this on recreation leaves the text and results held by the surviving view model
        // in place, instead of resetting the query or selecting the favourite again.
        if (savedInstanceState == null) {
            // A favourite id passed in takes precedence. Without one, the step starts with an
            // empty query.
            arguments?.getString("favouriteId")?.let(viewModel::selectFavourite) ?: viewModel.searchAddresses("")
        }
        val view = ComposeView(requireContext()).apply {
            setContent {
                PassengerTheme {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // For the pickup, the field's text and focus go through the pickup's references.
                        val pickup = viewModel.focusedField == PickupFieldType
                        // Other fields are always enabled. The pickup's field follows
                        // contentState's pickup.isEnabled, and when it gains focus the pickup
                        // field is focused in the view model.
                        TextField(
                            value = viewModel.searchText.value,
                            onValueChange = if (pickup) { text -> PickupTextChangedRef(viewModel)(text, null) } else viewModel::searchAddresses,
                            enabled = !pickup || viewModel.contentState.value.pickup.isEnabled,
                            placeholder = { Text(stringResource(R.string.generic_header_destination)) },
                            modifier = Modifier.fillMaxWidth().padding(16.dp).onFocusChanged { if (pickup && it.isFocused) FocusPickupRef(viewModel)(true, PickupFieldType) },
                        )
                        // The add-stop row appears only while viasEnabled holds true, as loaded by
                        // loadViasFeatureStatus above.
                        if (viewModel.viasEnabled.value) {
                            Text(
                                text = stringResource(R.string.address_search_add_stop),
                                modifier = Modifier.fillMaxWidth().clickable(onClick = AddViaFunction(viewModel)).padding(16.dp),
                            )
                        }
                        // Each stop: its address (a tap puts it in focus for the next address chosen) and its removal.
                        viewModel.itemList.forEach { (item, address) ->
                            Text(
                                text = address?.description ?: stringResource(R.string.address_search_stop),
                                modifier = Modifier.fillMaxWidth().clickable { viewModel.focusVia(item) }.padding(16.dp),
                            )
                            // Every entry of itemList must carry a ViaFieldType, or the cast
                            // throws while the row is drawn.
                            Text(
                                text = stringResource(R.string.address_search_remove_stop),
                                modifier = Modifier.fillMaxWidth().clickable(onClick = RemoveAddressFunction(viewModel, item.input.fieldType as ViaFieldType)).padding(16.dp),
                            )
                        }
                        AddressScreen(viewModel).Content()
                        // With no text typed, the recent addresses are offered first.
                        if (viewModel.searchText.value.isBlank()) viewModel.recents.forEach { recent ->
                            Text(
                                text = recent.address.description.orEmpty(),
                                modifier = Modifier.fillMaxWidth().clickable {
                                    // launch returns without waiting for the recent-selection
                                    // coroutine to finish, so ItemSelectedFunction then runs with
                                    // the recent's id.
                                    viewModel.viewModelScope.launch(block = RecentSelectedCoroutine(viewModel))
                                    ItemSelectedFunction(viewModel)(recent.id)
                                }.padding(16.dp),
                            )
                        }
                        // Favourite rows show the name above the address and select by the
                        // favourite's id through the same ItemSelectedFunction the recents use.
                        viewModel.favourites.forEach { favourite ->
                            Column(modifier = Modifier.fillMaxWidth().clickable { ItemSelectedFunction(viewModel)(favourite.id) }.padding(16.dp)) {
                                Text(text = favourite.name)
                                Text(text = favourite.address.description.orEmpty())
                            }
                        }
                        // A suggestion is handed on as an AddressSuggestion of its id, and an
                        // address without an id gives an empty one.
                        viewModel.suggestions.value.forEach { address ->
                            Text(
                                text = address.description.orEmpty(),
                                modifier = Modifier.fillMaxWidth().clickable { viewModel.viewModelScope.launch(block = SuggestionSelectedCoroutine(viewModel, AddressSuggestion(address.id.orEmpty()))) }.padding(16.dp),
                            )
                        }
                    }
                }
            }
        }
        // The binding only wraps the ComposeView, so its root is the view returned here.
        binding = ViewBinding { view }
        return view
    }
}
