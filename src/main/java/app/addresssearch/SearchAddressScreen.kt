/*
 * Renders the address search screen by turning the view model's LiveData streams into Compose
 * state and passing plain values down to AddressContent. The toolbar and address fields are always
 * drawn, and then at most one body is chosen from the progress, placeholder, not-found and results
 * flags. When results win, ResultsList shows the suggestions in a scrolling area with the footer
 * below. Each stream has a starting value that is used until the LiveData first emits.
 */
package app.addresssearch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.addressitems.FavouriteItem
import app.addresslist.AddressItemList
import app.addresslist.AddressListFooter
import app.booking.address.ResultState
import app.booking.address.ScreenState
import app.footer.FooterState
import app.theme.AppDimens
import app.theme.PassengerTheme
import app.ui.components.AddressFields
import app.ui.components.EmptyStateMessage
import app.ui.components.IconBanner
import app.ui.components.KeyboardSpacer
import components.showToolbarContent
import com.belronex.taxis1010.R

@Composable
fun SearchAddressScreen(
        viewModel: SearchAddressBaseViewModel,
        modifier: Modifier = Modifier,
) {
    // Before any emission all four flags are false, so only the toolbar and address fields are
    // drawn.
    val showProgress by viewModel.showProgress.observeAsState(false)
    val showPlaceholder by viewModel.showPlaceholder.observeAsState(false)
    val showAddressNotFound by viewModel.showAddressNotFound.observeAsState(false)
    val showResults by viewModel.showResults.observeAsState(false)
    // Default-constructed states stand in until the view model posts real ones, so the children
    // never receive null here.
    val screenState by viewModel.screenState.observeAsState(ScreenState())
    val resultState by viewModel.resultState.observeAsState(ResultState())
    val addressSuggestions by viewModel.addressSuggestions.observeAsState(emptyList())
    // No initial value is given, so footer stays null until the view model posts one, and that
    // null is passed on to AddressListFooter.
    val footer by viewModel.footerState.observeAsState()

    PassengerTheme {
        AddressContent(
                showProgress = showProgress,
                showPlaceholder = showPlaceholder,
                showAddressNotFound = showAddressNotFound,
                showResults = showResults,
                screenState = screenState,
                resultState = resultState,
                addressSuggestions = addressSuggestions,
                footer = footer,
                modifier = modifier
        )
    }
}

/**
 * Depends only on its arguments, not on the view model, so the same values always give the same
 * layout.
 */
@Composable
fun AddressContent(
        showProgress: Boolean,
        showPlaceholder: Boolean,
        showAddressNotFound: Boolean,
        showResults: Boolean,
        screenState: ScreenState,
        resultState: ResultState,
        addressSuggestions: List<FavouriteItem>,
        footer: FooterState?,
        modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
        showToolbarContent(screenState)

        AddressFields(
                resultState,
                modifier = Modifier.padding(horizontal = AppDimens.paddingMedium, vertical = AppDimens.paddingSmall)
        )

        // Only one of the states below is shown, in this order of priority
        if (showProgress) {
            // Progress outranks everything else: with showProgress and showResults both true, only
            // this banner appears.
            IconBanner(
                    modifier = Modifier.padding(vertical = AppDimens.PaddingLarge).align(Alignment.CenterHorizontally)
            )
        } else if (showPlaceholder) {
            KeyboardSpacer(modifier = Modifier.fillMaxWidth())
        } else if (showAddressNotFound) {
            // Reached only when progress and placeholder are both false, whatever showResults
            // holds.
            EmptyStateMessage(
                    Modifier.fillMaxWidth(),
                    painterResource(R.drawable.ic_destination_empty),
                    stringResource(R.string.addresses_screen_addressNotFound)
            )
        } else if (showResults) {
            // Drawn only when all three earlier flags are false; an empty suggestions list still
            // draws the list area and the footer.
            ResultsList(addressSuggestions, footer)
        }
    }
}

@Composable
fun ResultsList(
        suggestions: List<FavouriteItem>,
        footer: FooterState?
) {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
        // The scroll state is remembered, so the list keeps its position across recompositions
        // while it stays on screen.
        AddressItemList(Modifier.weight(1f).verticalScroll(rememberScrollState()), suggestions)
        // The weighted list takes the leftover height and pushes the footer to the bottom when
        // the list is short.
        AddressListFooter(
                Modifier.align(Alignment.CenterHorizontally).padding(vertical = AppDimens.paddingMedium),
                footer
        )
    }
}
