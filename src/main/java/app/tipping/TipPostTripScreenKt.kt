/*
 * Renders the post-trip tip screen from the view model's uiState. It shows a spinner while
 * loading. Otherwise it shows either the tip content with an overlay holding the confirmation, or
 * the tip-not-allowed content. User events go to view model methods, except the skip dialog, whose
 * visibility is kept locally. TipSummary is a stateless column that builds the header, payment
 * details, tip selection and send button from a state object and hoisted callbacks. The file ends
 * with two fixed lists of payment rows and tip options.
 */
package app.tipping

import android.content.res.Resources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import buttons.ButtonModel

import com.belronex.taxis1010.R

import components.AppButton
import app.ui.components.LoadingOverlay
import app.ui.components.PaymentDetailModel

import paymentdetails.PaymentDetails

import theme.AppTheme
import theme.spacingLarge
import theme.spacingMedium

import tipcontent.TipHeader
import tipcontent.TipNotAllowedContent
import tipcontent.TipSelection

import tipdialog.TipInfoDialog

@Composable
internal fun TipPostTripScreen(viewModel: TipPostTripViewModel) {
    // Collects the flow only while the lifecycle is at least STARTED, so each new state emitted
    // then recomposes the screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered across recompositions but not saved, so the dialog closes if the composition is
    // recreated.
    val isDialogVisible = remember { mutableStateOf(false) }
    // Height of the tip content in pixels, used to size the overlay on top of it
    var contentHeight = 0

    AppTheme {
        if (state.isLoading) {
            // The loading column takes 80% of the available width and centres the spinner between
            // two large spacers.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.8f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(spacingLarge))
                CircularProgressIndicator()
                Spacer(Modifier.height(spacingLarge))
            }
        } else {
            // Records the box's measured pixel height after each layout pass so the overlay below
            // can match it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { layoutCoordinates ->
                        contentHeight = layoutCoordinates.size.height
                    },
            ) {
                // Keyed on tipState, so the flag is rebuilt whenever tipState changes. It is true
                // for every state except SELECT_TIP.
                val isTipSelected = remember(state.tipState) {
                    mutableStateOf(state.tipState != TipState.SELECT_TIP)
                }
                if (state.isTipAllowed) {
                    // onConfirm launches the booking fetch and then immediately builds and invokes
                    // ConfirmTipLambda, so confirmation does not wait for the booking result.
                    // onSkip only opens the local dialog, while onDismiss sets the view model's
                    // learn-more flag to true.
                    TipContentLambda(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(spacingMedium),
                        uiState = state,
                        onSkip = { isDialogVisible.value = true },
                        onTipSelected = { viewModel.updateTipAmount(it.label) },
                        onConfirm = { viewModel.fetchCurrentBooking(); ConfirmTipLambda(viewModel)() },
                        onDismiss = { viewModel.updateIsLearnMoreDialogVisible(true) },
                    )
                    // Converts the recorded pixel height to dp by dividing by the system display
                    // density. For example, 900 px at density 3.0 gives 300.dp. The overlay's
                    // second argument follows isTipSelected.
                    LoadingOverlay(
                        Modifier.height((contentHeight / Resources.getSystem().displayMetrics.density).toInt().dp),
                        isTipSelected.value,
                        false,
                    ) {
                        TipConfirmation(state = state, viewModel = viewModel)
                    }
                } else {
                    // Selecting an option passes both its amount and label to selectTip, while
                    // typed text goes to updateTipAmount.
                    TipNotAllowedContent(
                        Modifier
                            .fillMaxWidth()
                            .padding(spacingMedium),
                        state,
                        { it: TipOption -> viewModel.selectTip(it.amount, it.label) },
                        { it: String -> viewModel.updateTipAmount(it) },
                    )
                }
            }
        }
        // This sits outside the loading branch, so the dialog can stay visible while the screen is
        // loading.
        if (isDialogVisible.value) {
            // The first callback only hides the dialog. The second also sets the view model's
            // learn-more flag to false.
            TipInfoDialog(
                "",
                { _ -> isDialogVisible.value = false },
                {
                    viewModel.updateIsLearnMoreDialogVisible(false)
                    isDialogVisible.value = false
                },
            )
        }
    }
}

@Composable
internal fun TipSummary(
    modifier: Modifier = Modifier,
    state: TipPostTripScreenState,
    onLearnMore: () -> Unit,
    onTipAmountChange: (String) -> Unit,
    onSendTip: () -> Unit,
    onClose: () -> Unit,
) {
    // The scroll position is remembered, so the column keeps its offset across recompositions.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        TipHeader(
            Modifier.align(Alignment.End),
            stringResource(R.string.ride_summary_trip_complete),
            onClose,
        )
        Spacer(Modifier.height(spacingMedium))
        // Passes the nullable lists straight through from state.
        PaymentDetails(state.paymentDetailList, state.howFeesWorkExplanation)
        Spacer(Modifier.height(spacingMedium))
        TipSelection(
            driverName = state.driverName,
            driverImageUrl = state.driverImageUrl,
            tipsList = state.tipsList,
            currentTipAmount = state.currentTipAmount,
            cardIcon = state.cardIcon,
            cardName = state.cardName,
            bankStatementText = state.bankStatementText,
            onTipAmountChange = onTipAmountChange,
            onLearnMore = onLearnMore,
        )
        Spacer(Modifier.height(spacingMedium))
        // The button's enabled state comes only from state.isSendTipButtonEnabled.
        AppButton(
            Modifier.fillMaxWidth(),
            ButtonModel(
                text = stringResource(R.string.ride_summary_send_tip),
                isEnabled = state.isSendTipButtonEnabled,
                onClick = onSendTip,
            ),
        )
    }
}

/**
 * Five fixed rows, where only the last row, TOTAL, sets bold.
 */
internal val paymentDetailList = listOf(
    PaymentDetailModel(
        name = "Fare",
        value = "$32.00",
    ),
    PaymentDetailModel(
        name = "Fare",
        value = "$32.00",
    ),
    PaymentDetailModel(
        name = "Fare",
        value = "$32.00",
    ),
    PaymentDetailModel(
        name = "Fare",
        value = "$32.00",
    ),
    PaymentDetailModel(
        name = "TOTAL",
        value = "$32.00",
        bold = true
    )
)
/**
 * Four fixed options, each with its third argument set to true.
 */
internal val tipOptions = listOf(
    TipOption(amount = 0.0, "1 CAD", true),
    TipOption(amount = 1.0, "3 CAD", true),
    TipOption(amount = 3.0, "5 CAD", true),
    TipOption(amount = 5.0, "10 CAD", true)
)
