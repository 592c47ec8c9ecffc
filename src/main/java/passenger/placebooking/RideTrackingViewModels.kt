/*
 * Builds the ride tracking view models that the booking screen asks for by class. Each call to
 * create makes a new set of shared parts: a host over the booking activity's coordinator, the
 * device's booking store, the backend's booking calls, and the async and sync current-booking use
 * cases over those two. The view models made in one call share that set, and the when picks the
 * factory for the requested class.
 */
package passenger.placebooking

import app.actions.FeatureModule
import activityhost.ActivityHost
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.actions.EndRideRefOne
import app.actions.OnSetTipDismissedRef
import app.actions.SheetViewModelFactories
import app.actions.ScreenViewModelFactories
import app.actions.UpdateElnoViaStepRef3
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase
import app.details.DriverDetailsViewModel
import app.payment.PaymentMethodUseCase
import app.payment.flow.PaymentSettings
import app.validation.ValidationError
import assigning.AssigningDriverViewModel
import bookingpersist.BookingPaymentMethodPersister
import bookingsave.BookingSaver
import callsheet.CallViewModel
import core.AppModule
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.taxis1010.R
import df.BookingRemoteImpl
import lf.BookingLocalImpl
import livelocation.LiveLocationRepositoryImpl
import livelocation.LocationSender
import loadpayments.PaymentMethodsUseCase
import messaging.BannerMessengerImpl
import payment2.EmailViewModel
import payment2.GooglePayDataSource
import payment2.GooglePaymentRepository
import paymentmethods.PaymentMethodRepository
import result.DataResult
import repository.CancellationReasonsRepositoryImpl
import rp.DriverNotFoundViewModel
import sp.PendingElnoViaViewModel

/**
 * The ride tracking pages' view models, made as the app's factories make them: their refs wrap the
 * booking screen's [RideTrackingHost], and they follow the booking through the current-booking use
 * cases over the device's store and the backend's booking by reference.
 */
object RideTrackingViewModels {

    /**
     * These are the classes this object answers for. The factory in create has no branch of its
     * own for CallViewModel, so that class goes to the else branch.
     */
    val classes = listOf(
        AssigningDriverViewModel::class.java, DriverDetailsViewModel::class.java, DriverNotFoundViewModel::class.java,
        PendingElnoViaViewModel::class.java, CallViewModel::class.java, elnovia.TipOption::class.java,
        rating.RideTrackingRatingViewModel::class.java,
    )

    /**
     * The activity must be a BookingActivity, or the cast in the first line throws
     * ClassCastException. Any class without its own branch gets the invite view model and not an
     * error.
     */
    fun create(app: PassengerAppApplication, modelClass: Class<*>, activity: ComponentActivity): ViewModel {
        // The host wraps the booking activity's coordinator, the app's booking repository and
        // context provider, and cancellation reasons over the backend's API.
        val host = RideTrackingHost((activity as BookingActivity).coordinator, app.bookingRepository, app.contextProvider, CancellationReasonsRepositoryImpl(app.backend.api()))
        val local = BookingLocalImpl(app)
        val remote = BookingRemoteImpl(app.backend.api())
        // The async and sync use cases share this remote and local pair, so both read from and
        // write to the same store.
        val async = FetchAndUpdateCurrentBookingAsyncUseCase(remote, local)
        val sync = FetchAndUpdateCurrentBookingSyncUseCase(remote, local)
        val updateStep = UpdateElnoViaStepRef3(host)
        // The getter reads the context provider's current activity on each access. It may
        // therefore differ from the activity passed in, and it is null when the provider holds
        // none.
        val activityHost = object : ActivityHost {
            override val activity: Activity? get() = app.contextProvider.activity
            override fun currentActivity() = activity
        }
        // Classes are matched by equality of their Class object, so a subclass of a listed view
        // model does not match its parent's branch.
        return when (modelClass) {
            // Assigning driver is given both use cases, the local store, the host and the booking
            // repository.
            AssigningDriverViewModel::class.java ->
                ScreenViewModelFactories.createAssigningDriverViewModel(ScreenViewModelFactories(), app, async, sync, local, host, app.bookingRepository)
            // Driver details adds a payment method use case whose repository always returns an
            // error. The booking's method is read from the booking instead, and saving a booking
            // writes it to the local store and reports success.
            DriverDetailsViewModel::class.java -> ScreenViewModelFactories.createDriverDetailsViewModel(
                ScreenViewModelFactories(), app, async, sync, local, host, app.bookingRepository, BannerMessengerImpl(),
                PaymentMethodUseCase(
                    GooglePaymentRepository(PaymentSettings(app), GooglePayDataSource(activityHost, isProductionEnvironment = false), EmailViewModel { app.getString(R.string.payment_provider_publishable_key) }),
                    PaymentMethodRepository { DataResult.Error(ValidationError("The booking's payment method is read from the booking")) }, BookingSaver { local.saveBooking(it); results.AddressSaveResult.Success }, BookingPaymentMethodPersister(local, app.backend.api()),
                ),
                PaymentMethodsUseCase(app.paymentMethodRemoteSource, { app.getString(R.string.payment_provider_name) }) { app.sessionManager.paymentMethodId },
                LocationSender(app, app.backend.api()), configuration.ConfigurationRepository(app.resources), LiveLocationRepositoryImpl(app, app.backend.api()),
            )
            // The driver-not-found sheet comes from the sheet factories, with the host before the
            // local store in its arguments.
            DriverNotFoundViewModel::class.java -> SheetViewModelFactories.createServiceViewModel(AppModule(), app, async, sync, host, local, app.bookingRepository)
            PendingElnoViaViewModel::class.java -> FeatureModule.provideRideStatusViewModel(app, async, sync, local, app.bookingRepository, host)
            // Rating gets the activity and only the sync use case.
            rating.RideTrackingRatingViewModel::class.java -> rating.RatingViewModels.ride(app, activity, host, sync)
            // The tip option reads the device's booking store and the backend directly, and
            // reports a dismissed tip through the host.
            elnovia.TipOption::class.java -> elnovia.TipOption(
                app, local, app.backend.api(), configuration.ConfigurationRepository(app.resources), OnSetTipDismissedRef(host),
            )
            else -> ScreenViewModelFactories.createInviteViewModel(ScreenViewModelFactories(), app, local, host)
        }
    }
}
