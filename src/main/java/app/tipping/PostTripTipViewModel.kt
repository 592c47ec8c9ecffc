/*
 * Drives the post-trip tip screen: a booking loaded through bookingTipUseCase sets the tip type
 * and four preset options, picks and typed amounts change tipAmount, and paymentUseCase charges
 * it. The mutable fields hold the working values and uiState is what the screen reads.
 * recalculateTip, run on the main dispatcher through launchTipRecalculation, copies those fields
 * into uiState, so a change to them shows only after that call. Payment failures and load errors
 * become events posted to navigationEvents. The package's top-level lambda builders change this
 * view model's fields directly.
 */
package app.tipping

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.booking.Booking
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase
import app.navigation.DuplicatePayment
import app.navigation.GenericError
import app.navigation.MessageTarget
import app.navigation.PaymentDeclined
import app.navigation.PaymentMethodNotAllowed
import app.ui.titles.TitleViewModel
import app.util.AccessibilityTextHelper
import app.util.DataResultError
import app.util.DataResultSuccess
import app.util.Event
import app.util.StateFlowFactory
import app.validation.ValidationError
import analytics.AnalyticsTracker
import com.belronex.taxis1010.R
import configuration.ConfigurationRepository
import settings.ShareLocationSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PostTripTipViewModel(
    application: Application,
    businessLogicWrapper: FetchAndUpdateCurrentBookingAsyncUseCase,
    fetchAndUpdateCurrentBookingSyncUseCase: FetchAndUpdateCurrentBookingSyncUseCase,
    bookingFlowRepository: BookingFlowRepository,
    shareLocationSettings: ShareLocationSettings,
    primaryTitleDependency: PrimaryTitleDependency,
    secondaryTitleDependency: SecondaryTitleDependency,
    tertiaryTitleDependency: TertiaryTitleDependency,
    private val currencyFormatter: CurrencyFormatter,
    private val integerFormatter: IntegerFormatter,
    private val decimalFormatter: DecimalFormatter,
    private val tipRepository: TipRepository,
    private val paymentUseCase: PaymentUseCase,
    val analyticsTracker: AnalyticsTracker,
    private val eventDispatcher: EventDispatcher,
    val bookingTipUseCase: BookingTipUseCase,
    private val preferencesRepository: PreferencesRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val configurationRepository: ConfigurationRepository,
    private val tipOptionsHelper: AccessibilityTextHelper
) : TitleViewModel(
    application,
    businessLogicWrapper,
    fetchAndUpdateCurrentBookingSyncUseCase,
    bookingFlowRepository,
    shareLocationSettings,
    currencyFormatter,
    primaryTitleDependency,
    secondaryTitleDependency,
    tertiaryTitleDependency,
    configurationRepository
) {
    /**
     * The booking the tip is for; set by applyBookingTipOptions and read for its id, driver and
     * total price.
     */
    var booking: Booking? = null
    /**
     * The amount charged, in the currency: TipSelectedLambda turns a PERCENTAGE preset into a
     * currency amount, while typed input is stored just as parsed.
     */
    var tipAmount = 0.0
    var selectedTip: TipOption? = null
    var hasTipBeenSet = false

    /**
     * The state the composables read; every change goes through update with copy, so each emission
     * is a new object.
     */
    val uiState = StateFlowFactory.createStateFlow(TipPostTripScreenState())
    /**
     * Replaced by the booking's tip type in applyBookingTipOptions; it decides how presets are
     * labelled and how a picked preset becomes tipAmount.
     */
    var tipType = TipType.CURRENCY
    /**
     * The presets on show; selection lives in each option's selected flag, and recalculateTip
     * copies the list into tipsList.
     */
    var tipOptions: List<TipOption> = listOf()

    /**
     * Loads the booking for bookingId: success builds the presets from it, while an error puts the
     * screen back to an empty selection.
     */
    suspend fun submitTipRequest(bookingId: String) {
        when (val result = bookingTipUseCase.submitTip(bookingId)) {
            is DataResultSuccess -> {
                applyBookingTipOptions(result)
            }
            is DataResultError -> {
                resetTipState()
            }
        }
    }

    /**
     * Charges the request: success moves the screen to THANK_YOU, and an error is turned into a
     * navigation target by showPaymentError.
     */
    suspend fun payTip(paymentRequest: PaymentRequest) {
        when(val result = paymentUseCase.pay(paymentRequest)) {
            is DataResultSuccess -> {
                uiState.update { it.copy(tipState = TipState.THANK_YOU) }
            }
            is DataResultError -> showPaymentError(result.error)
        }
    }

    /**
     * Labels a preset by tipType: in CURRENCY mode 3.0 becomes a formatted currency amount, and in
     * PERCENTAGE mode 15.0 becomes the integer text of 15; other types get an empty label. Labels
     * also serve as keys, since selection compares them.
     */
    private fun createTipOption(amount: Double): TipOption {
        val tipDescriptionText = when (tipType) {
            TipType.CURRENCY -> currencyFormatter.format(amount, currencyCode)
            TipType.PERCENTAGE -> integerFormatter.format(amount.toInt())
            else -> ""
        }

        return TipOption(
            amount = amount,
            label =  tipDescriptionText,
            selected = false
        )
    }

    /**
     * For the three known codes, an error with non-null details goes through toNavigationTarget,
     * and otherwise that code's fixed target is used; a null error or any other code gives
     * GenericError.
     */
    fun showPaymentError(errorModel: ValidationError?) {
        val navigationTarget = when (errorModel?.code) {
            "PAYMENT_METHOD_NOT_ALLOWED" -> {
                errorModel?.details?.let {
                    toNavigationTarget(errorModel)
                } ?: PaymentMethodNotAllowed
            }
            "DUPLICATE_PAYMENT" -> {
                errorModel?.details?.let {
                    toNavigationTarget(errorModel)
                } ?: DuplicatePayment
            }
            "PAYMENT_DECLINED" -> {
                errorModel?.details?.let {
                    toNavigationTarget(errorModel)
                } ?: PaymentDeclined
            }
            else -> GenericError()
        }

        navigationEvents.postValue(Event(navigationTarget))
    }

    /**
     * Resets the tip and, when a booking is loaded, saves its id in the preferences under
     * LAST_DENIED_TIP_POST_TRIP_BOOKING_ID.
     */
    fun onDismissClick(){
        resetTipState()
        booking?.id?.let {
            preferencesRepository.saveString("LAST_DENIED_TIP_POST_TRIP_BOOKING_ID", it, null)
        }
    }

    fun applyBookingTipOptions(result: DataResultSuccess<Booking>){
        booking = result.data

        // A booking with no tip type falls back to CURRENCY.
        val tipType = result.data?.monetaryDetails?.amount?.type ?: TipType.CURRENCY

        // This must be stored before the presets below are built, because createTipOption labels
        // them by this field.
        this.tipType = tipType

        // Only CURRENCY and PERCENTAGE build presets; any other type keeps the previous
        // tipOptions.
        when(tipType){
            TipType.CURRENCY -> {
                tipOptions =
                    listOf(
                        createTipOption(1.00),
                        createTipOption(3.00),
                        createTipOption(5.00),
                        createTipOption(10.00)
                    )
            }
            TipType.PERCENTAGE -> {
                tipOptions =
                    listOf(
                        createTipOption(5.00),
                        createTipOption(10.00),
                        createTipOption(15.00),
                        createTipOption(20.00)
                    )
            }
        }

        // Pushes the new booking, type and presets into uiState.
        launchTipRecalculation(false)
    }

    /**
     * A tip under 1, such as 0.5 or the 0 from unparsable input, posts a message naming the
     * minimum as currency and marks the amount invalid; otherwise the flag is just set to true.
     */
    fun validateTipAmount(tip: Double){
        val tooLow = tip < 1
        if(tooLow){
            val tipString = currencyFormatter.format(
                1.0, currencyCode
            )
            navigationEvents.postValue(
                Event(
                    MessageTarget(
                        getString(
                            R.string.ride_summary_error_low_tip_payment_message,
                            tipString
                        )
                    )
                )
            )
        }

        uiState.update { it.copy(isTipAmountValid = !tooLow) }
    }


    /**
     * Runs recalculateTip on the main dispatcher and returns its Job.
     */
    fun launchTipRecalculation(forWallet: Boolean = false): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            recalculateTip(forWallet)
        }
    }

    /** No tip chosen: nothing selected, nothing to pay, back at the choice. */
    fun resetTipState() {
        tipAmount = 0.0
        selectedTip = null
        hasTipBeenSet = false
        tipOptions = tipOptions.map { it.copy(selected = false) }
        uiState.update { it.copy(tipState = TipState.SELECT_TIP, isLoadingCapturingTip = false) }
        // This refresh empties currentTipAmount and disables sending, since tipAmount is now 0.
        launchTipRecalculation(false)
    }

    /** Shows the options and the amount chosen; the tip can be sent once it is at least 1. */
    private fun recalculateTip(forWallet: Boolean) {
        // Reads the fields when it runs on the main thread, so several changes made before it
        // appear together. A tip of 0 shows a blank amount, and 0.5 is shown formatted while the
        // send button stays off.
        uiState.update {
            it.copy(
                tipsList = tipOptions,
                tipType = tipType,
                currentTipAmount = if (tipAmount > 0) currencyFormatter.format(tipAmount, currencyCode) else "",
                isSendTipButtonEnabled = tipAmount >= 1,
                dispatchId = booking?.id.orEmpty(),
                driverName = booking?.driver.orEmpty(),
            )
        }
    }

    /** Pays the tip chosen on the booking shown. */
    suspend fun submitTipAndPay() {
        // With no booking nothing is paid, yet the loading flag is cleared either way once payTip
        // returns.
        booking?.id?.let { payTip(PaymentRequest(it, tipAmount, currencyCode)) }
        uiState.update { it.copy(isLoadingCapturingTip = false) }
    }

    /** The booking could not be loaded again: the tip is not sent, and the passenger is told. */
    fun onCurrentBookingError() {
        resetTipState()
        navigationEvents.postValue(Event(GenericError()))
    }

    /** Whether the tip's explanation is open. */
    var isLearnMoreDialogVisible = false

    /**
     * The flag lives outside uiState, so changing it emits nothing.
     */
    fun updateIsLearnMoreDialogVisible(visible: Boolean) {
        isLearnMoreDialogVisible = visible
    }

    /** A preset's label picks that preset; any other text is a custom amount. */
    fun updateTipAmount(amount: String) {
        // An exact label match picks that preset; other text goes to CustomTipInputLambda along
        // with a new loading state that nothing else reads.
        tipOptions.firstOrNull { it.label == amount }?.let { TipSelectedLambda(this)(it) }
            ?: CustomTipInputLambda(this, mutableStateOf(false))(amount)
    }

    /** Picks the preset of [label] when the tip can't be sent from here. */
    fun selectTip(amount: Double, label: String) {
        // Both the label and the amount must match; with no match nothing changes.
        tipOptions.firstOrNull { it.label == label && it.amount == amount }?.let { TipSelectedLambda(this)(it) }
    }

    /** Loads the finished booking [dispatchId] that the tip is for; a failure shows a message. */
    suspend fun showErrorMessage(dispatchId: String) {
        submitTipRequest(dispatchId)
        // A failed load does not clear booking, so a GenericError is posted here only while
        // booking is still null, that is, when no earlier load set it.
        if (booking == null) navigationEvents.postValue(Event(GenericError()))
    }

    /** Google Pay's answer pays the tip chosen. */
    fun onPaymentResult(paymentJson: String) {
        // Runs on IO and clears isPaymentInProgress, not isLoadingCapturingTip, after payTip
        // returns, whether or not a booking was loaded.
        viewModelScope.launch(Dispatchers.IO) {
            booking?.id?.let { payTip(PaymentRequest(it, tipAmount, currencyCode, paymentJson)) }
            uiState.update { it.copy(isPaymentInProgress = false) }
        }
    }

    /** Leaving the screen ends the wait for the confirmation's payment. */
    fun onScreenPaused() {
        uiState.update { it.copy(isLoadingCapturingTip = false) }
    }
}
