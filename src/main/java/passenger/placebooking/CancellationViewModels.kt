/*
 * Builds the cancellation-reason view models for the booking screen by hand. Each `create` call
 * makes a fresh cancellation repository, ride tracking host, status repository and
 * waiting-confirmation cancellation from the application's shared objects. It then picks the
 * factory call by the class asked for. `classes` names the six classes `create` handles.
 */
package passenger.placebooking

import app.actions.FeatureModule
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.actions.EndRideRefTwo
import app.actions.EndRefC
import app.actions.CustomCancellationReasonRef
import app.actions.EndRef
import app.actions.EndRef2
import app.actions.ScreenViewModelFactories
import app.actions.GoToWaitingConfirmationCustomCancellationReasonRef
import app.actions.GoToCustomCancellationReasonRef
import app.booking.cancellation.DriverDetailsCancellationReasonListViewModel
import app.booking.cancellation.DriverDetailsCustomCancellationReasonViewModel
import app.waitingconfirmation.WaitingConfirmationCancellationReasonListViewModel
import app.waitingconfirmation.WaitingConfirmationCustomCancellationReasonViewModel
import app.flow.StateFlowFactory
import app.onboarding.paymentmethod.AnalyticsTracker
import booking.cancellationreasons.assigningdriver.AssigningDriverCancellationReasonListViewModel
import booking.cancellationreasons.assigningdriver.AssigningDriverCustomCancellationReasonViewModel
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import messaging.BannerMessengerImpl
import repository.CancellationReasonsRepositoryImpl
import repository.DefaultBookingStatusRepository

/**
 * The cancellation sheets' view models, made as the app's factories make them: their refs wrap the
 * booking screen's [RideTrackingHost], the reasons and the cancellation come from the backend.
 */
object CancellationViewModels {

    /**
     * These are the same six classes that the `when` in `create` builds. The last of them is
     * reached through its `else` branch.
     */
    val classes = listOf(
        DriverDetailsCancellationReasonListViewModel::class.java, DriverDetailsCustomCancellationReasonViewModel::class.java,
        AssigningDriverCancellationReasonListViewModel::class.java, AssigningDriverCustomCancellationReasonViewModel::class.java,
        WaitingConfirmationCancellationReasonListViewModel::class.java, WaitingConfirmationCustomCancellationReasonViewModel::class.java,
    )

    /**
     * The activity must be a `BookingActivity`; any other activity makes the cast throw.
     * Collaborators are built per call, so view models from separate calls share only the
     * application's objects, such as `bookingRepository` and the backend.
     */
    fun create(app: PassengerAppApplication, modelClass: Class<*>, activity: ComponentActivity): ViewModel {
        // One repository instance serves both the host's cancellations and the view model's reason
        // list.
        val cancellations = CancellationReasonsRepositoryImpl(app.backend.api())
        // Every route the view model takes goes through this activity's coordinator.
        val host = RideTrackingHost((activity as BookingActivity).coordinator, app.bookingRepository, app.contextProvider, cancellations)
        // Only the two driver-details models take this status repository.
        val status = DefaultBookingStatusRepository(app.bookingRepository)
        // Only the two waiting-confirmation models use `submitted`. It is built on every call
        // whichever class is asked for.
        val submitted = WaitingConfirmationCancellation(app.bookingRepository, cancellations, BannerMessengerImpl())
        return when (modelClass) {
            // These models get their own `BannerMessengerImpl`, separate from the one inside
            // `submitted`.
            WaitingConfirmationCancellationReasonListViewModel::class.java ->
                FeatureModule.provideWaitingConfirmationCancellationReasonListViewModel(app, host, cancellations, submitted, BannerMessengerImpl())
            // This model builds its own booking refresh, with a remote source over the backend's
            // API and a local source over the application.
            WaitingConfirmationCustomCancellationReasonViewModel::class.java -> ScreenViewModelFactories.createWaitingConfirmationCustomCancellationReasonViewModel(
                ScreenViewModelFactories(), app, host, booking.RefreshBookingUseCase(df.BookingRemoteImpl(app.backend.api()), lf.BookingLocalImpl(app)), submitted, BannerMessengerImpl(),
            )
            // The driver-details list gets two separate `BannerMessengerImpl` instances.
            DriverDetailsCancellationReasonListViewModel::class.java ->
                FeatureModule.provideDriverDetailsCancellationReasonListViewModel(app, host, status, cancellations, BannerMessengerImpl(), BannerMessengerImpl())
            // Only the assigning-driver models receive an `AnalyticsTracker`.
            AssigningDriverCancellationReasonListViewModel::class.java ->
                FeatureModule.provideAssigningDriverCancellationReasonListViewModel(app, host, cancellations, AnalyticsTracker(), BannerMessengerImpl())
            // The `else` branch after this one is the default.
            // `DriverDetailsCustomCancellationReasonViewModel`, and any class not matched above,
            // is built there.
            AssigningDriverCustomCancellationReasonViewModel::class.java ->
                ScreenViewModelFactories.createAssigningDriverCustomCancellationReasonViewModel(ScreenViewModelFactories(), app, host, StateFlowFactory, AnalyticsTracker(), BannerMessengerImpl())
            else -> ScreenViewModelFactories.createDriverDetailsCustomCancellationReasonViewModel(
                ScreenViewModelFactories(), app, host, status, StateFlowFactory, BannerMessengerImpl(), BannerMessengerImpl(),
            )
        }
    }
}
