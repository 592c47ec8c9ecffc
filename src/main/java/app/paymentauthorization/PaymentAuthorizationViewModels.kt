/*
 * Needs the activity to be the booking screen, whose coordinator receives every outcome. Each call
 * makes a fresh in-memory booking and hands it to every use case it builds, so one view model's
 * confirm, payment and authorization steps work on the same booking. A delivery is built first and
 * returned at once. Otherwise the requested class picks a constructor and a list of four
 * callbacks. The booking's own view model goes through the feature module with those callbacks,
 * while the prebooking one, or any other class, goes through the chosen constructor.
 */
package app.paymentauthorization

import app.actions.FeatureModule
import abort.DefaultAbortBookingUseCase
import androidx.activity.ComponentActivity
import app.actions.SheetViewModelFactories
import core.AppModule
import app.actions.OnBackFromPaymentAuthorizationRef
import app.actions.OnBackFromPaymentAuthorizationRefTwo
import app.actions.OnPaymentAuthorizationDismissedSecondRef
import app.actions.OnPaymentAuthorizationDismissedRef
import app.actions.GoToPaymentAuthorizationConfirmedRef
import app.prebooking.ui.PrebookingPaymentAuthorizationViewModel
import authorization.DefaultAuthorizePaymentUseCase
import authorization.PaymentAuthorizationApi
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import confirmation.ConfirmBookingUseCase
import confirmation.ConfirmUpdateBookingUseCase
import datasource.CurrentBookingInMemoryDataSource
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import messaging.DefaultBannerMessenger
import payment.DefaultPaymentUseCase
import placedbooking.DefaultPlacedBookingSource
import java.util.Locale

/**
 * Builds the payment authorization view models (booking, delivery, prebooking) in the shape their constructors give, over
 * the backend and the booking coordinator of the booking screen: a confirmed booking goes on as
 * one booked from the offer, a confirmed update to the payment authorization's confirmation, and
 * the dismissed errors back; a delivery's is made by `SheetViewModelFactories`, its outcomes going to the delivery's router.
 */
object PaymentAuthorizationViewModels {

    /**
     * These are the classes create handles. A class outside this set still gets a booking view
     * model from the constructor chosen below.
     */
    val classes = setOf(
        BookingPaymentAuthorizationViewModel::class.java, DeliveryPaymentAuthorizationViewModel::class.java,
        PrebookingPaymentAuthorizationViewModel::class.java,
    )

    /**
     * Casting to BookingActivity throws ClassCastException when the activity is of any other kind.
     */
    fun create(app: PassengerAppApplication, activity: ComponentActivity, modelClass: Class<*>): PaymentAuthorizationViewModel {
        val coordinator = (activity as BookingActivity).coordinator
        val booking = CurrentBookingInMemoryDataSource()
        val api = app.backend.api<PaymentAuthorizationApi>()
        if (modelClass == DeliveryPaymentAuthorizationViewModel::class.java) {
            return SheetViewModelFactories.createDeliveryPaymentAuthorizationViewModel(
                AppModule(), app, ConfirmBookingUseCase(api, booking), ConfirmUpdateBookingUseCase(api, booking),
                DefaultPaymentUseCase(app.paymentMethodRemoteSource, booking) { Locale.getDefault().language },
                DefaultAbortBookingUseCase(api), DefaultPlacedBookingSource(booking), DefaultAuthorizePaymentUseCase(app.backend.api(), booking),
                coordinator, DefaultBannerMessenger(),
            )
        }
        val make = when (modelClass) {
            // The booking class returns through the feature module below before make is called. So
            // make's else constructor serves only classes that create names nowhere.
            PrebookingPaymentAuthorizationViewModel::class.java -> ::PrebookingPaymentAuthorizationViewModel
            else -> ::BookingPaymentAuthorizationViewModel
        }
        // Confirmed, confirmed update, error dismissed, refusal dismissed.
        val callbacks: List<suspend () -> Unit> = when (modelClass) {
            // Prebooking and booking differ only in the last two entries, which use the second
            // dismissal and back references. The order must match the constructor's callback
            // parameters. The third entry gives the caller's continuation straight to the
            // dismissal reference. What the reference returns becomes the result, or, if it is the
            // suspension marker, the caller waits until the reference resumes that continuation.
            PrebookingPaymentAuthorizationViewModel::class.java -> listOf(
                coordinator::onBookingConfirmed, { GoToPaymentAuthorizationConfirmedRef(coordinator)() },
                { suspendCoroutineUninterceptedOrReturn<Any?> { OnPaymentAuthorizationDismissedSecondRef(coordinator)(it) } },
                { OnBackFromPaymentAuthorizationRefTwo(coordinator)() },
            )
            else -> listOf(
                coordinator::onBookingConfirmed, { GoToPaymentAuthorizationConfirmedRef(coordinator)() },
                { suspendCoroutineUninterceptedOrReturn<Any?> { OnPaymentAuthorizationDismissedRef(coordinator)(it) } },
                { OnBackFromPaymentAuthorizationRef(coordinator)() },
            )
        }
        // These three are built once and serve both the feature module path and make.
        val confirm = ConfirmBookingUseCase(api, booking)
        val confirmUpdate = ConfirmUpdateBookingUseCase(api, booking)
        // The lambda reads the device language when the payment use case calls it, for example en
        // under an English locale.
        val payment = DefaultPaymentUseCase(app.paymentMethodRemoteSource, booking) { Locale.getDefault().language }
        // The booking's own authorization is the feature module's.
        @Suppress("UNCHECKED_CAST")
        if (modelClass == BookingPaymentAuthorizationViewModel::class.java) return callbacks.map { it as Function1<Any?, Any?> }.let { steps ->
            FeatureModule.provideBookingPaymentAuthorizationViewModel(
                app, confirm, confirmUpdate, payment, DefaultAbortBookingUseCase(api), DefaultPlacedBookingSource(booking), DefaultAuthorizePaymentUseCase(app.backend.api(), booking),
                steps[0], steps[1], steps[2], steps[3], DefaultBannerMessenger(),
            )
        }
        // Slots 0 to 3 go, in that order, to the confirmed, success, error dismissed and
        // pre-authorization error dismissed parameters.
        return make(
            app, confirm, confirmUpdate, payment,
            DefaultAbortBookingUseCase(api), DefaultPlacedBookingSource(booking), DefaultAuthorizePaymentUseCase(app.backend.api(), booking),
            callbacks[0], callbacks[1], callbacks[2], callbacks[3], DefaultBannerMessenger(),
        )
    }
}
