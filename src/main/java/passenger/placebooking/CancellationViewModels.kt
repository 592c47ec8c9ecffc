package passenger.placebooking

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.actions.CustomCancellationReasonRef
import app.actions.EndRef
import app.actions.EndRefC
import app.booking.cancellation.DriverDetailsCancellationReasonListViewModel
import app.booking.cancellation.DriverDetailsCustomCancellationReasonViewModel
import app.flow.StateFlowFactory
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

    val classes = listOf(DriverDetailsCancellationReasonListViewModel::class.java, DriverDetailsCustomCancellationReasonViewModel::class.java)

    fun create(app: PassengerAppApplication, modelClass: Class<*>, activity: ComponentActivity): ViewModel {
        val cancellations = CancellationReasonsRepositoryImpl(app.backend.api())
        val host = RideTrackingHost((activity as BookingActivity).coordinator, app.bookingRepository, app.contextProvider, cancellations)
        val status = DefaultBookingStatusRepository(app.bookingRepository)
        return when (modelClass) {
            DriverDetailsCancellationReasonListViewModel::class.java -> DriverDetailsCancellationReasonListViewModel(
                app, EndRef(host), cancellations, CustomCancellationReasonRef(host), status, BannerMessengerImpl(), BannerMessengerImpl(),
            )
            else -> DriverDetailsCustomCancellationReasonViewModel(app, EndRefC(host), StateFlowFactory, status, BannerMessengerImpl(), BannerMessengerImpl())
        }
    }
}
