/*
 * Holds the Compose parts of the pickup sheet. Extensions on `PickupAddressFragment` read its view
 * model's LiveData and State, and the plain composables draw from State handed in. The main
 * content stacks the sheet's own header, coupon, pickup and destination descriptions, banner
 * chips, favourites and an add-favourite row. The other parts show the label, the message card,
 * the result title and, only while the sheet is extended, the destination search. Each hides
 * itself when its value is null or empty.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

import androidx.compose.foundation.Image
import com.belronex.taxis1010.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import models.ScreenState
import app.pickup.OnAddFavouriteReference
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import androidx.compose.runtime.currentComposer
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.pickup.PickupStateReducer

/** The favourite shortcuts of the pickup sheet and the chips of its banners. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PickupAddressFragment.PickupAddressSheetContent() {
    // `observeAsState` gives null until the LiveData first emits, which is why the lists below
    // fall back to empty.
    val favourites by viewModel.pickupViewModel.favouriteItemsLiveData.observeAsState()
    val chips by viewModel.chipBanners.observeAsState()
    // Pickup and destination are read as Compose State, so an address change redraws this column.
    val pickup by viewModel.addressViewModel.pickupAddress
    val destination by viewModel.addressViewModel.destinationAddress
    val coupon by viewModel.couponBannerLiveData.observeAsState()
    Column(modifier = Modifier.fillMaxWidth()) {
        // The header content built from this fragment is drawn first, with the current composer,
        // above the rows below.
        PickupAddressSheetContent(this@PickupAddressSheetContent)(currentComposer, 0)
        // A missing coupon, pickup or destination description simply leaves out its row.
        coupon?.let { Text(text = it, modifier = Modifier.padding(16.dp)) }
        pickup?.description?.let { Text(text = it, modifier = Modifier.padding(16.dp)) }
        destination?.description?.let { Text(text = it, modifier = Modifier.padding(16.dp)) }
        // The chip's content description doubles as its visible text and its accessibility
        // description, and a tap runs the banner's own `onClick`.
        chips.orEmpty().forEach { banner ->
            Text(
                text = banner.chip.contentDescription,
                modifier = Modifier.clickable(onClick = banner.onClick).padding(8.dp)
                    .semantics { contentDescription = banner.chip.contentDescription },
            )
        }
        // A tap opens the favourite's actions; a long press picks it as the destination.
        favourites.orEmpty().forEach { item ->
            Column(modifier = Modifier.fillMaxWidth().combinedClickable(onLongClick = item.onSelect, onClick = item.onClick).padding(16.dp)) {
                // Both the title and the subtitle are always drawn, so every favourite takes two
                // lines.
                Text(text = item.title)
                Text(text = item.subtitle)
            }
        }
        // The add-favourite row is always last, even when there are no favourites. A tap asks the
        // pickup view model to add a favourite of the CUSTOM type.
        Text(
            text = stringResource(R.string.favourite_add_screen_title_custom),
            modifier = Modifier.fillMaxWidth().clickable { OnAddFavouriteReference(viewModel.pickupViewModel)(DomainFavouriteType.CUSTOM) }.padding(16.dp),
        )
    }
}

/** The label over the sheet's content (`PickupAddressLabelContent`), sliding in when there is one. */
@Composable
fun PickupAddressSheetLayout(sheetContentState: State<String?>) {
    // Null becomes the empty string here, so a null label and an empty label both keep the content
    // hidden.
    AnimatedVisibility(visible = sheetContentState.value.orEmpty().isNotEmpty()) {
        // The label content receives the same State, so it reads the current label whenever it
        // redraws.
        PickupAddressLabelContent(sheetContentState)(this, currentComposer, 0)
    }
}

/** The sheet's message: a location warning, the passenger's message or the booking's; a warning's icon closes it (PickupStateReducer). */
@Composable
fun PickupAddressFragment.PickupAddressInputContent() {
    // Until a message arrives this is null and no card is drawn.
    val message by viewModel.pickupViewModel.messageLiveData.observeAsState()
    // Content whose extra icon has no tap action goes through `PickupStateReducer` first, and the
    // card shows whatever that returns. Content that already has a tap action is shown as given.
    message?.content?.let { if (it.additionalIcon?.onClick == null) PickupStateReducer(viewModel)(it) else it }?.let { content ->
        Column(modifier = Modifier.fillMaxWidth().clickable(enabled = content.onGlobalAction != null) { content.onGlobalAction?.invoke() }.padding(16.dp)) {
            // The title always shows; the description shows only when present.
            Text(text = content.title)
            content.description?.let { Text(text = it) }
            // The close icon appears only when the icon has a tap action. It draws the icon's main
            // image and runs that action when tapped.
            content.additionalIcon?.onClick?.let { close -> Image(painterResource(content.additionalIcon.mainIcon), stringResource(R.string.message_close), Modifier.clickable(onClick = close)) }
        }
    }
}

/** The title bar of the sheet's result, when there is one (`PickupAddressResultContent`). */
@Composable
fun PickupAddressResultContent(viewState: State<ScreenState?>) {
    // `remember` keeps a single MutableState across recompositions. It is overwritten from
    // `viewState` on every pass, so the inner content always reads the same State object.
    val state = remember { mutableStateOf<ScreenState?>(null) }.apply { value = viewState.value }
    PickupAddressResultContent(state)(currentComposer, 0)
}

/** The sheet's destination search (`PickupAddressSearchContent`), while the sheet is pulled up. */
@Composable
fun PickupAddressFragment.PickupAddressSearchContent() {
    // A null value or any state other than extended hides the search.
    val sheetState by viewModel.sheetStateLiveData.observeAsState()
    if (sheetState == PickupAddressViewModel.SheetState.BOTTOMSHEET_EXTENDED) PickupAddressSearchContent(this)(currentComposer, 0)
}
