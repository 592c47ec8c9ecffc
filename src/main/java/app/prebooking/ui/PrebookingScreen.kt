/*
 * Builds the edit-prebooking screen from a view model's LiveData streams and renders them as one
 * scrolling form with two action buttons underneath. EditPrebookingScreen turns each stream into
 * Compose state and hands plain values to PrebookingCard. PrebookingCard puts the form content and
 * the buttons inside showToolbar. PrebookingFormContent stacks the main input, any extra inputs,
 * and then optional flight, payment, banner, vehicle and notes sections, each drawn only when its
 * value is non-null. Payment selection is the only user action routed back to the view model
 * through a callback here; the buttons carry their own actions inside their ActionButtonModel.
 */
package app.prebooking.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import androidx.compose.material.MaterialTheme
import app.theme.LocalPassengerColors
import app.theme.PassengerAppTypographyDefaults
import app.theme.PassengerTheme
import app.ui.components.ColoredPrimaryButton
import app.ui.components.FormInputWithSuggestion
import app.ui.components.MessageBannerCard
import app.ui.components.PrimaryButtonContent
import app.ui.components.CardViewRenderer
import app.ui.components.showToolbar
import app.booking2.OfferItem
import app.ui.components.DetailsCard
import offerrow.BookingInfo
import lr.CardIcon
import card.CardItem
import com.belronex.taxis1010.R
import util.getPaymentMethodIcon
import app.ui.model.FlightInfo
import kotlinx.coroutines.launch
import payment.PaymentMethod
import paymentmethodlist.TripViewStateData
import app.ui.components.ActionButtonModel
import app.ui.components.ContentField
import uimodel.FieldSuggestion
import app.ui.state.MessageBanner
import screenstate.ScreenState

@Composable
fun EditPrebookingScreen(
    viewModel: EditPrebookingViewModel,
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)? = null
) {
    // Each stream is observed with an initial value, so the non-null parameters of PrebookingCard
    // already have a value before the first emission.
    val isLoading by viewModel.isLoading.observeAsState(false)
    val showBackButton by viewModel.showBackButton.observeAsState(false)
    val showCloseButton by viewModel.showCloseButton.observeAsState(false)
    val screenState by viewModel.screenState.observeAsState(ScreenState())
    // The payment method, banner, booking info and notes have no initial value, so they are null
    // until their LiveData emits, and their sections stay hidden until then.
    val paymentMethod by viewModel.paymentMethod.observeAsState()
    val messageBanner by viewModel.messageBanner.observeAsState()

    val contentField by viewModel.contentField.observeAsState(ContentField())
    val extraFields by viewModel.extraFields.observeAsState(emptyList())
    val flightInfo by viewModel.flightInfo.observeAsState(FlightInfo())
    val bookingInfo by viewModel.bookingInfo.observeAsState()
    val notes by viewModel.notes.observeAsState()

    // Both buttons start from a placeholder model built with an empty string and a no-op lambda,
    // and are replaced when the LiveData emits.
    val primaryButton by viewModel.primaryButton.observeAsState(ActionButtonModel("", null, false, false, {}))
    val secondaryButton by viewModel.secondaryButton.observeAsState(ActionButtonModel("", null, false, false, {}))

    PassengerTheme {
        // onDismiss is forwarded as onBack, so leaving it null means no BackHandler is registered
        // and system back falls through to whatever handles it outside this screen.
        PrebookingCard(
            modifier = modifier,
            onBack = onDismiss,
            isLoading = isLoading,
            showBackButton = showBackButton,
            showCloseButton = showCloseButton,
            screenState = screenState,
            paymentMethod = paymentMethod,
            messageBanner = messageBanner,
            contentField = contentField,
            extraFields = extraFields,
            flightInfo = flightInfo,
            bookingInfo = bookingInfo,
            notes = notes,
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
            onPaymentSelected = viewModel::onPaymentMethodSelected,
        )
    }
}

/**
 * Frames the form with showToolbar, which receives the loading flag, the back and close button
 * flags and the screen state. It also owns back handling.
 */
@Composable
private fun PrebookingCard(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    isLoading: Boolean,
    showBackButton: Boolean,
    showCloseButton: Boolean,
    screenState: ScreenState?,
    paymentMethod: PaymentMethod?,
    messageBanner: MessageBanner?,
    contentField: ContentField,
    extraFields: List<FieldSuggestion>,
    flightInfo: FlightInfo?,
    bookingInfo: BookingInfo?,
    notes: String?,
    primaryButton: ActionButtonModel,
    secondaryButton: ActionButtonModel,
    onPaymentSelected: (PaymentMethod) -> Unit
) {
    showToolbar(
        modifier = modifier,
        isLoading = isLoading,
        showBackButton = showBackButton,
        showCloseButton = showCloseButton,
        screenState = screenState
    ) {
        // The form is emitted before the buttons inside the same toolbar content lambda, so the
        // buttons follow the scrolling form rather than sitting inside it.
        PrebookingFormContent(
            paymentMethod = paymentMethod,
            messageBanner = messageBanner,
            contentField = contentField,
            extraFields = extraFields,
            flightInfo = flightInfo,
            bookingInfo = bookingInfo,
            notes = notes,
            onPaymentSelected = onPaymentSelected
        )

        // Action buttons
        PrebookingButtons(
            primaryButton = primaryButton,
            secondaryButton = secondaryButton
        )
    }
    // Back dismisses the card when a dismiss callback is given.
    onBack?.let { BackHandler(onBack = it) }
}

/**
 * Stacks the two buttons, each at full width and spaced by AppDimens.l. The primary button gets
 * the theme accent colour and its matching content colour, while the secondary uses the default
 * PrimaryButtonContent styling.
 */
@Composable
private fun PrebookingButtons(
    modifier: Modifier = Modifier,
    primaryButton: ActionButtonModel,
    secondaryButton: ActionButtonModel,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppDimens.l)
    ) {
        ColoredPrimaryButton(
            primaryButtonModel = primaryButton,
            modifier = Modifier.fillMaxWidth(),
            color = LocalPassengerColors.current.accent,
            contentColor = LocalPassengerColors.current.onPrimaryColorColor
        )

        PrimaryButtonContent(
            primaryButtonModel = secondaryButton,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Lays out the form in a vertically scrolling column. A section for any null value is skipped
 * entirely, header and divider included.
 */
@Composable
private fun PrebookingFormContent(
    modifier: Modifier = Modifier,
    paymentMethod: PaymentMethod?,
    messageBanner: MessageBanner?,
    contentField: ContentField,
    extraFields: List<FieldSuggestion>,
    flightInfo: FlightInfo?,
    bookingInfo: BookingInfo?,
    notes: String?,
    onPaymentSelected: (PaymentMethod) -> Unit,
) {
    // The coroutine scope and scroll state are shared by the column's verticalScroll and by the
    // notes text, which uses them to scroll the column to its end.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // The context is captured here because displayTitle takes a Context argument and is called
    // outside a composable function.
    val context = LocalContext.current
    Column(
        modifier = modifier.verticalScroll(scrollState)
    ) {
        // Prebooking form inputs
        FormInputWithSuggestion(
            modifier = Modifier.padding(bottom = AppDimens.l),
            content = contentField,
        )

        // Each suggestion entry is drawn from a copy of its field with the suggestions replaced by
        // the entry's own list; an empty extraFields list draws nothing here.
        extraFields.forEach {
            FormInputWithSuggestion(
                modifier = Modifier.padding(bottom = AppDimens.l),
                content = it.field.copy(suggestions = it.suggestions),
            )
        }

        // The flight section appears only when flightInfo is non-null; the observed default
        // FlightInfo() is non-null, so it shows from the start.
        flightInfo?.let {
            Text(
                text = stringResource(R.string.generic_header_flight_details).uppercase(),
                modifier = Modifier.padding(bottom = AppDimens.m),
                style = PassengerAppTypographyDefaults.styles.headingStyle,
                color = LocalPassengerColors.current.foregroundPrimary
            )

            Divider(color = LocalPassengerColors.current.background)

            DetailsCard(
                modifier = Modifier.padding(top = AppDimens.s, bottom = AppDimens.m),
                model = it,
            )
        }

        // Payment method
        paymentMethod?.let {
            Text(
                text = stringResource(R.string.generic_header_payment_method).uppercase(),
                modifier = Modifier.padding(bottom = AppDimens.m),
                style = PassengerAppTypographyDefaults.styles.headingStyle,
                color = LocalPassengerColors.current.foregroundPrimary
            )

            Divider(color = LocalPassengerColors.current.background)

            // The expanded flag lives inside the payment block, so it is kept while a payment
            // method is present and dropped, and later starts collapsed again, if paymentMethod
            // turns null.
            val showTip = remember { mutableStateOf(false) }
            AnimatedVisibility(visible = showTip.value) {
                // The selector expands above the summary box; picking a method collapses it first
                // and then reports the choice upward.
                PaymentMethodSelector(
                    selected = it,
                    onSelected = { selected ->
                        showTip.value = false
                        onPaymentSelected(selected)
                    }
                )
            }

            // Tapping the summary box toggles the selector open or closed; background and border
            // use the same theme background colour.
            Box(
                modifier = Modifier
                    .padding(vertical = AppDimens.m)
                    .background(LocalPassengerColors.current.background, MaterialTheme.shapes.small)
                    .border(1.dp, LocalPassengerColors.current.background, MaterialTheme.shapes.small)
                    .clickable { showTip.value = !showTip.value }
            ) {
                // The summary shows the currently selected method as a card item, with the icon
                // from getPaymentMethodIcon and the title from displayTitle.
                CardViewRenderer.renderActionItem(
                    tripViewState = TripViewStateData(
                        viewData = CardItem(
                            icon = CardIcon(
                                res = getPaymentMethodIcon(it),
                            ),
                            title = it.displayTitle(context)
                        ),
                    )
                )
            }
        }

        // Message
        messageBanner?.let {
            // The banner is capped at two lines and drawn with its icon on the theme background
            // colour.
            MessageBannerCard(
                modifier = Modifier.padding(bottom = AppDimens.l),
                banner = it,
                maxLines = 2,
                backgroundColor = LocalPassengerColors.current.background,
                showIcon = true
            )
        }

        // Type of vehicle
        bookingInfo?.let {
            Text(
                text = stringResource(R.string.generic_header_vehicle_type).uppercase(),
                modifier = Modifier.padding(bottom = AppDimens.m),
                style = PassengerAppTypographyDefaults.styles.headingStyle,
                color = LocalPassengerColors.current.foregroundPrimary
            )

            Divider(color = LocalPassengerColors.current.background)

            // The vehicle section shows the booking info through OfferItem under its own heading
            // and divider.
            OfferItem(bookingInfo = it)
        }

        // Informational
        notes?.let {
            // The flag is keyed on the notes text, so a new notes string resets it and causes one
            // more scroll to the end. For example, notes changing from A to B scrolls twice in
            // total.
            val scrolledToNotes = remember(it) { mutableStateOf(false) }
            Text(
                modifier = Modifier.onGloballyPositioned {
                    // Runs on every layout pass of the notes text, but scrolls to the bottom only
                    // once per notes value. maxValue is read when the coroutine runs, after the
                    // column has measured the notes.
                    if (!scrolledToNotes.value) {
                        scrolledToNotes.value = true
                        coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                    }
                },
                text = it,
                style = PassengerAppTypographyDefaults.bodyStyle.bodyText,
                color = LocalPassengerColors.current.accent
            )
        }
    }
}
