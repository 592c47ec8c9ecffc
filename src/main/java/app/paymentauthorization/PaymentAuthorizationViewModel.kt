/*
 * Runs one payment-authorization pass for a placed booking and routes the result to the screen.
 * refresh sends a refresh banner and, unless a payment-method change is in progress, starts a
 * coroutine that calls authorizePayment once. The placed booking's status decides the next step:
 * confirm the payment, confirm the booking, finish through awaitConfirmation and the confirmed
 * callback, or abort and show an error. Errors go through showGenericError or showPreAuthError,
 * which reset the flags and post a navigation target on errorEvents. Subclasses supply
 * awaitConfirmation, and callers set paymentMethodId and authorizationClientSecret before a pass
 * that may confirm payment.
 */
package app.paymentauthorization

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belronex.core.logger.GraylogLogger
import com.belronex.passengerapp.presentation.base.BaseViewModel
import abort.AbortBookingUseCase
import abort.DefaultAbortBookingUseCase
import authorization.AuthorizePaymentUseCase
import authorization.DefaultAuthorizePaymentUseCase
import banner.ErrorMessage
import banner.RefreshMessage
import booking.Booking
import booking.BookingStatus
import booking.ConfirmBookingRequest
import confirmation.BookingUseCase
import confirmation.ConfirmBookingUseCase
import confirmation.ConfirmUpdateBookingUseCase
import datasource.CurrentBookingInMemoryDataSource
import event.Event
import extensions.logTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.AppLog
import logging.LogLevel
import messaging.BannerMessenger
import messaging.DefaultBannerMessenger
import navigation.DismissNavigation
import navigation.NavigationSource
import navigation.NavigationTarget
import navigation.ViewModelStartCoroutine
import payment.DefaultPaymentUseCase
import payment.PaymentUseCase
import placedbooking.DefaultPlacedBookingSource
import placedbooking.PlacedBookingSource
import placement.PlacementResult
import result.BookingResult
import result.DataResult

/**
 * The constructor takes the default implementations, but the fields below store them under their
 * interface types, so the class body calls only interface members. Each nullable callback, when
 * null, makes its step end after logging.
 */
abstract class PaymentAuthorizationViewModel(
    application: Application,
    confirmBookingUseCase: ConfirmBookingUseCase,
    confirmUpdateBookingUseCase: ConfirmUpdateBookingUseCase,
    confirmPaymentUseCase: DefaultPaymentUseCase,
    abortBookingUseCase: DefaultAbortBookingUseCase,
    placedBookingSource: DefaultPlacedBookingSource,
    authorizePaymentUseCase: DefaultAuthorizePaymentUseCase,
    private val bookingConfirmedCallback: (suspend () -> Unit)?,
    private val successCallback: (suspend () -> Unit)?,
    private val errorDismissedCallback: (suspend () -> Unit)?,
    private val preAuthErrorDismissedCallback: (suspend () -> Unit)?,
    messageSender: DefaultBannerMessenger
) : BaseViewModel(application) {
    private val confirmBookingUseCase: BookingUseCase = confirmBookingUseCase
    private val confirmUpdateBookingUseCase: BookingUseCase = confirmUpdateBookingUseCase
    private val confirmPaymentUseCase: PaymentUseCase = confirmPaymentUseCase
    private val abortBookingUseCase: AbortBookingUseCase = abortBookingUseCase
    private val placedBookingSource: PlacedBookingSource = placedBookingSource
    private val authorizePaymentUseCase: AuthorizePaymentUseCase = authorizePaymentUseCase
    private val messageSender: BannerMessenger = messageSender

    /**
     * The last booking returned as placed by authorizePayment. abortBooking takes its id, and a
     * Failed placement clears it.
     */
    private var booking: Booking? = null
    /**
     * The coroutine started by startPolling. resetState and onCleared cancel it.
     */
    private var pollingJob: Job? = null

    private var isPolling = false
    private var errorShown = false
    /**
     * Set while the status is CHANGING_PAYMENT_METHOD_REQUIRES_CONFIRMATION. refresh starts no new
     * pass until resetState clears it.
     */
    private var changingPaymentMethod = false
    /**
     * Lets REQUIRES_PAYMENT_CONFIRMATION start confirmPayment at most once per view model, because
     * resetState never clears it.
     */
    private var paymentConfirmationRequested = false
    /**
     * Returned by getGenericErrorState and getPreAuthErrorState. Subclasses can override those
     * getters to post other targets.
     */
    private val genericErrorState = ViewModelStartCoroutine({ showGenericError() }, 1)
    private val preAuthErrorState = NavigationSource { showPreAuthError() }

    /** Where the screen goes next: its dismissal. */
    val navigationEvents = MutableLiveData<Event<Any>>()

    /**
     * Both values are passed unchanged, possibly null, to confirmPaymentUseCase.
     */
    var paymentMethodId: String? = null
    var authorizationClientSecret: String? = null

    /**
     * Called from onBookingConfirmed before bookingConfirmedCallback, which runs only after this
     * returns.
     */
    abstract suspend fun awaitConfirmation()

    /**
     * A single pass, not a loop; another pass needs another refresh once the job has finished.
     */
    suspend fun authorizePayment() {
        when (val placedBookingResult = authorizePaymentUseCase()) {
            is PlacementResult.Placed -> {
                // `booking` is replaced before the status is handled, so any abort triggered while
                // handling it sees the booking just placed.
                booking = placedBookingResult.booking
                handlePlacedBookingStatus(placedBookingResult.booking.status)
            }

            is PlacementResult.Failed -> {
                AppLog.logError(logTag, "Booking not placed for payment authorization", null, true)
                showGenericError()
                // Cleared after the error so that a later abortBooking returns early instead of
                // aborting a stale booking.
                booking = null
            }

            // Only logs. No error is shown and the previously held booking stays.
            PlacementResult.NotFound -> {
                AppLog.logError(logTag, "Booking not found for payment authorization", null, true)
            }
        }
    }

    open fun getGenericErrorState(): NavigationTarget {
        return genericErrorState
    }

    open fun getPreAuthErrorState(): NavigationTarget {
        return preAuthErrorState
    }

    suspend fun confirmUpdateBooking() {
        AppLog.log(logTag, "confirmUpdateBooking")
        // Sends the held booking's id, or an empty string when no booking is held.
        when (val result = confirmUpdateBookingUseCase(
            ConfirmBookingRequest(booking = booking?.id.orEmpty())
        )) {
            is BookingResult.Success -> {
                AppLog.log(logTag, "Booking confirmed")
                // resetState runs before the callback, so the callback sees cleared flags and a
                // cancelled job.
                successCallback?.let {
                    resetState()
                    it.invoke()
                }
            }

            is BookingResult.Error -> {
                AppLog.logError(
                    logTag,
                    "Error confirming booking (confirmUpdateBooking) " +
                            "code=${result.validationError?.code} " +
                            "message=${result.validationError?.message} " +
                            "id=${result.validationError?.id}"
                )
                showGenericError()
            }
        }
    }

    private suspend fun confirmBooking() {
        AppLog.log(logTag, "confirmBooking")
        // A Success result starts nothing further here.
        when (confirmBookingUseCase()) {
            is DataResult.Success -> {
            }

            is DataResult.Error -> showGenericError()
        }
    }

    private suspend fun handlePlacedBookingStatus(status: BookingStatus) {
        Log.d("aaa", "handlePlacedBookingStatus: status=$status")
        when (status) {
            BookingStatus.REQUIRES_PAYMENT_CONFIRMATION -> {
                AppLog.log(logTag, "handlePlacedBookingStatus: REQUIRES_PAYMENT_CONFIRMATION")
                if (!paymentConfirmationRequested) {
                    paymentConfirmationRequested = true
                    confirmPayment()
                }
            }

            // Both statuses lead to onBookingConfirmed.
            BookingStatus.ASSIGNING_DRIVER,
            BookingStatus.UPCOMING_BOOKING -> {
                AppLog.log(logTag, "handlePlacedBookingStatus: ASSIGNING_DRIVER or UPCOMING_BOOKING")
                onBookingConfirmed()
            }

            BookingStatus.REQUIRES_BOOKING_CONFIRMATION -> {
                AppLog.log(logTag, "handlePlacedBookingStatus: REQUIRES_BOOKING_CONFIRMATION")
                confirmBooking()
            }

            // This branch is not guarded by paymentConfirmationRequested, so each time this status
            // is handled, confirmPayment runs again.
            BookingStatus.CHANGING_PAYMENT_METHOD_REQUIRES_CONFIRMATION -> {
                AppLog.log(logTag, "handlePlacedBookingStatus: CHANGING_PAYMENT_METHOD_REQUIRES_CONFIRMATION")
                changingPaymentMethod = true
                confirmPayment()
            }

            // Shows the error without aborting the booking.
            BookingStatus.UNKNOWN -> {
                AppLog.logError(logTag, "handlePlacedBookingStatus: should not be UNKNOWN at this point", null, true)
                GraylogLogger.log(
                    "PaymentAuthorizationViewModel",
                    "DomainBookingStatus.UNKNOWN: CurrentBookingInMemoryDataSource_init_count=${CurrentBookingInMemoryDataSource.initCount}",
                    LogLevel.ERROR,
                    AppLog.attributes
                )
                showGenericError()
            }

            else -> {
                AppLog.logError(logTag, "handlePlacedBookingStatus: error ${status.name}")
                // The abort runs before showGenericError, while booking still holds the booking
                // just placed.
                abortBooking("Unknown booking status: ${status.name}")
                showGenericError()
            }
        }
    }

    private suspend fun confirmPayment() {
        AppLog.log(logTag, "confirmPayment: paymentMethodId: $paymentMethodId")
        // Only clears isPolling; the running job is not cancelled here.
        stopPolling()
        when (val result = confirmPaymentUseCase(
            paymentMethodId = paymentMethodId,
            paymentAuthorizationIntentClientSecret = authorizationClientSecret
        )) {
            is BookingResult.Success -> {
                AppLog.logInfo(logTag, "Payment confirmation requested")
            }

            is BookingResult.Error -> {
                AppLog.logError(
                    logTag,
                    "Error confirming payment. Payment method=$paymentMethodId " +
                            "code=${result.validationError?.code} " +
                            "message=${result.validationError?.message} " +
                            "id=${result.validationError?.id}",
                    null,
                    true
                )
                // Aborts with the same text that was just logged, then shows the pre-authorization
                // error instead of the generic one.
                abortBooking(
                    "Error confirming payment. Payment method=$paymentMethodId " +
                            "code=${result.validationError?.code} " +
                            "message=${result.validationError?.message} " +
                            "id=${result.validationError?.id}"
                )
                showPreAuthError()
            }
        }
    }

    suspend fun abortBooking(message: String) {
        placedBookingSource()
        // With no held booking, the abort request is never sent.
        val bookingId = booking?.id ?: return
        when (abortBookingUseCase(bookingId, message)) {
            is BookingResult.Error -> {
                AppLog.logError(logTag, "Error aborting booking", null, true)
            }

            BookingResult.Success -> {
                AppLog.log(logTag, "Booking aborted", null, true)
            }
        }
    }

    private suspend fun onBookingConfirmed() {
        AppLog.log(logTag, "onBookingConfirmed")
        awaitConfirmation()
        // With a null callback, polling is not stopped and the flow ends after awaitConfirmation.
        bookingConfirmedCallback?.let { callback ->
            stopPolling()
            callback()
        }
    }

    override fun onCleared() {
        super.onCleared()
        pollingJob?.cancel()
        isPolling = false
    }

    override fun refresh() {
        AppLog.log(logTag, "refresh")
        // The banner is sent on the IO dispatcher whether or not a pass is started.
        viewModelScope.launch(Dispatchers.IO) { messageSender.send(RefreshMessage.REFRESH) }
        if (!changingPaymentMethod) {
            startPolling()
        }
    }

    private fun startPolling() {
        AppLog.log(logTag, "startPolling")
        isPolling = true
        // Reuse the running job; only start a new one when none is active
        if (pollingJob?.isActive != true) {
            pollingJob = viewModelScope.launch {
                authorizePayment()
            }
        }
        // The handler goes on the job held now, new or reused, and clears isPolling when that pass
        // finishes or is cancelled.
        pollingJob?.invokeOnCompletion { isPolling = false }
    }

    fun onErrorDismissed() {
        AppLog.log(logTag, "onErrorDismissed")
        // The callback runs on the IO dispatcher; a null callback does nothing.
        viewModelScope.launch(Dispatchers.IO) {
            errorDismissedCallback?.invoke()
        }
    }

    fun onPreAuthErrorDismissed() {
        AppLog.log(logTag, "onPreAuthErrorDismissed")
        viewModelScope.launch(Dispatchers.IO) {
            preAuthErrorDismissedCallback?.invoke()
        }
    }

    /**
     * Leaves booking and paymentConfirmationRequested unchanged.
     */
    private fun resetState() {
        isPolling = false
        changingPaymentMethod = false
        pollingJob?.cancel()
        errorShown = false
    }

    /**
     * Resets the state first, then sends the GENERIC banner and posts the generic target.
     * postValue lets this run from a background coroutine.
     */
    override fun showGenericError() {
        AppLog.logError(logTag, "showGenericError")
        resetState()
        stopPolling()
        if (!errorShown) {
            viewModelScope.launch(Dispatchers.IO) { messageSender.send(ErrorMessage.GENERIC) }
            errorEvents.postValue(Event(getGenericErrorState()))
        }
        errorShown = true
    }

    /**
     * Follows the same steps as showGenericError but posts the pre-authorization target; the
     * banner is still ErrorMessage.GENERIC.
     */
    private fun showPreAuthError() {
        AppLog.logError(logTag, "showPreAuthError")
        resetState()
        stopPolling()
        if (!errorShown) {
            viewModelScope.launch(Dispatchers.IO) { messageSender.send(ErrorMessage.GENERIC) }
            errorEvents.postValue(Event(getPreAuthErrorState()))
        }
        errorShown = true
    }

    private fun stopPolling() {
        AppLog.log(logTag, "stopPolling")
        isPolling = false
    }

    /**
     * Posts DismissNavigation with a null argument on navigationEvents, where observers of the
     * screen's next step receive it.
     */
    override fun requestDismiss() {
        AppLog.log(logTag, "requestDismiss")
        navigationEvents.postValue(Event(DismissNavigation(null)))
    }
}
