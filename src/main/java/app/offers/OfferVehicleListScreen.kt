/*
 * Draws the offer list dialog from the view model's state flows. OfferVehicleListScreen collects
 * five flows and shows a title bar whose back arrow calls requestDismiss. It then shows either the
 * full content, a loading indicator or nothing, depending on isLoading. OfferVehicleListContent
 * stacks a fee area, a scrollable offer list and an optional action button. OfferCard renders the
 * current booking summary, followed by a fee notice when one applies.
 */
package app.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.booking.BookingInfo
import app.booking2.OfferItem
import app.booking2.OfferSummaryItem
import app.compose.collectAsViewModelState
import app.text.toAnnotatedTextMessage
import app.theme.AppDimens
import app.theme.LocalPassengerAppColors
import app.theme.PassengerTheme
import app.ui.components.ButtonFull
import app.ui.components.InlineLoadingIndicator
import components.LoadingIndicator
import app.ui.components.SimpleCellColors
import app.ui.components.TitleBar
import app.ui.icons.CardIcon
import app.ui.model.ActionButtonModel
import app.ui.model.ScreenState
import app.ui.theme.Theme
import com.belronex.taxis1010.R
import androidx.compose.ui.graphics.Color

/**
 * Renders nothing at all when bookingInfo is null. Otherwise it draws a card with horizontal
 * margin and the theme's card color and shape.
 */
@Composable
internal fun OfferCard(bookingInfo: BookingInfo?) {
    bookingInfo?.let {
        Column(
            modifier = Modifier
                .padding(horizontal = AppDimens.Margin)
                .background(
                    color = Theme.colors().card,
                    shape = Theme.shapes().card
                )
        ) {
            // The summary gets a copy with isFeeVisible set to false, so it never draws the fee
            // itself. The fee message is drawn below it instead, and the summary's bottom padding
            // is PaddingMedium only when that message follows, or null otherwise. Both colors are
            // passed as the raw packed color values converted to Long.
            OfferSummaryItem(
                modifier = Modifier.padding(end = 16.dp),
                bookingInfo = bookingInfo.copy(isFeeVisible = false),
                colors = SimpleCellColors(Color.Unspecified.value.toLong(), Theme.colors().textSecondary.value.toLong()),
                bottomPadding = if (bookingInfo.isFeeVisible) AppDimens.PaddingMedium else null
            )
            // The fee message is limited to one line and ellipsized when it is too long.
            if (bookingInfo.isFeeVisible) {
                Text(
                    modifier = Modifier
                        .padding(start = AppDimens.PaddingLarge, end = AppDimens.PaddingLarge, bottom = AppDimens.PaddingXLarge),
                    text = stringResource(id = R.string.booking_screen_booking_fee_message),
                    color = Theme.colors().textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography().bodyMedium
                )
            }
        }
    }
}

@Composable
internal fun OfferVehicleListScreen(viewModel: BaseOfferVehicleListViewModel) {
    // Each flow is collected through collectAsViewModelState and read by delegation, so each value
    // can be null until the flow supplies one.
    val feeVisible by viewModel.feeVisible.collectAsViewModelState()
    val isLoading by viewModel.isLoading.collectAsViewModelState()
    val bookingInfo by viewModel.bookingInfo.collectAsViewModelState()
    val offers by viewModel.offers.collectAsViewModelState()
    val actionButton by viewModel.actionButton.collectAsViewModelState()

    PassengerTheme {
        Column {
            Spacer(modifier = Modifier.height(AppDimens.PaddingLarge))
            TitleBar(
                state = ScreenState(
                    title = stringResource(id = R.string.offers_screen_title).toAnnotatedTextMessage(),
                    navigationButton = CardIcon(
                        icon = R.drawable.ic_arrow_left,
                        onClick = viewModel::requestDismiss
                    )
                )
            )
            // isLoading has three states: false shows the content, true shows a full loading
            // indicator, and null shows only the spacer and title bar.
            when (isLoading) {
                false -> OfferVehicleListContent(
                    feeVisible = feeVisible,
                    bookingInfo = bookingInfo,
                    offers = offers,
                    actionButton = actionButton
                )
                true -> LoadingIndicator()
                null -> Unit
            }
        }
    }
}

/**
 * Every input is nullable, and each null input simply leaves out its part of the layout.
 */
@Composable
internal fun OfferVehicleListContent(
    feeVisible: Boolean?, bookingInfo: BookingInfo?, offers: List<BookingInfo>?, actionButton: ActionButtonModel?
) {
    Column(
        modifier = Modifier.padding(vertical = AppDimens.Margin)
    ) {
        // feeVisible true shows a small inline spinner in place of the card, false shows the
        // booking card, and null shows neither. In all three cases the spacer and offer list below
        // are still drawn.
        when (feeVisible) {
            true -> InlineLoadingIndicator(
                modifier = Modifier
                    .padding(vertical = dimensionResource(id = R.dimen.padding_xsmall))
                    .align(Alignment.CenterHorizontally)
            )
            false -> OfferCard(bookingInfo)
            null -> Unit
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_xxsmall)))
        // weight(1f, fill = false) lets the list take at most the height left in the column
        // without stretching. A long list scrolls and keeps the action button below on screen,
        // while a short list takes only its own height.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f, fill = false).verticalScroll(rememberScrollState())
        ) {
            // Every offer, including the last, is followed by a divider. A null or empty list
            // leaves this column empty.
            offers?.forEach {
                OfferItem(modifier = Modifier.padding(horizontal = AppDimens.Margin), bookingInfo = it)
                Divider(
                    modifier = Modifier.padding(horizontal = AppDimens.Margin),
                    color = LocalPassengerAppColors.current.divider
                )
            }
        }
        // The full-width button appears only when the view model supplies a model.
        actionButton?.let {
            ButtonFull(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.Margin),
                model = it
            )
        }
    }
}
