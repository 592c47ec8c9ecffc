/*
 * Wires the post-trip tip. A factory builds its two view models by hand from the application's
 * backend and resources. A navigator asks the backend for a booking still due a tip and opens the
 * tip screen with that booking's id. Both use the preferences file named by PREFERENCES: the
 * navigator reads the id of the last turned-down booking from it, and the view model gets the same
 * file through PreferencesRepository.
 */
package app.tipping

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.booking4.TipPostTripNavigator
import app.result.DataResultSuccess
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.taxis1010.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.activity.ComponentActivity
import app.actions.SheetViewModelFactories
import core.AppModule
import androidx.lifecycle.ViewModel
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase
import app.ui.components.AccessibilityTextHelper
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.tipPostTrip.components.customtiminputdialogviewmodel.CustomTipInputDialogViewModel
import configuration.ConfigurationRepository
import df.BookingRemoteImpl
import lf.BookingLocalImpl
import messaging.BannerMessengerImpl
import settings.ShareLocationSettings

/** Builds the post-trip tip's view models in the shape of their own constructors. */
object PostTripTipViewModels {
    /**
     * These are the two classes create builds. Any other class falls to its else branch and gets a
     * PostTripTipViewModel.
     */
    val classes = setOf(PostTripTipViewModel::class.java, CustomTipInputDialogViewModel::class.java)

    fun create(app: PassengerAppApplication, modelClass: Class<*>, activity: ComponentActivity): ViewModel = when (modelClass) {
        CustomTipInputDialogViewModel::class.java -> CustomTipInputDialogViewModel(ConfigurationRepository(app.resources))
        else -> {
            // One TipApi instance serves both PaymentUseCase and BookingTipUseCase.
            val tipApi = app.backend.api<TipApi>()
            // The async and sync booking use cases below share these same local and remote
            // instances.
            val local = BookingLocalImpl(app)
            val remote = BookingRemoteImpl(app.backend.api())
            // Arguments are positional and must follow the order of createPostTripTipViewModel's
            // parameters. The classes without bodies declared in PostTripTipServices.kt fill the
            // slots for the booking flow, titles, formatter, events and logging.
            SheetViewModelFactories.createPostTripTipViewModel(
                AppModule(), app, FetchAndUpdateCurrentBookingAsyncUseCase(remote, local), FetchAndUpdateCurrentBookingSyncUseCase(remote, local),
                BookingFlowRepository(), object : ShareLocationSettings, messaging.BannerMessenger by BannerMessengerImpl() {},
                CurrencyFormatter(), IntegerFormatter(), DecimalFormatter(), TipRepository(), PaymentUseCase(tipApi),
                analytics.AnalyticsTracker(), EventDispatcher(), BookingTipUseCase(tipApi),
                PreferencesRepository(app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)), AnalyticsLogger(),
                ConfigurationRepository(app.resources), AccessibilityTextHelper,
            )
        }
    }

    /**
     * Renaming this splits the file the view model's preferences write to from the one the
     * navigator reads the turned-down id from.
     */
    const val PREFERENCES = "post_trip_tip"
}

/** Opens the post-trip tip over the main screen's sheet when the last finished trip is due one that was not turned down. */
class PostTripTipNavigator(private val activity: BookingActivity) : TipPostTripNavigator {
    override suspend fun navigateIfNeeded() {
        val app = activity.application as PassengerAppApplication
        // Any error, including no booking being due, returns here without navigating.
        val booking = (TipDueUseCase(app.backend.api()).fetch() as? DataResultSuccess)?.data ?: return
        val denied = app.getSharedPreferences(PostTripTipViewModels.PREFERENCES, Context.MODE_PRIVATE).getString("LAST_DENIED_TIP_POST_TRIP_BOOKING_ID", null)
        // A booking without an id, or the one last turned down, is not offered again.
        val id = booking.id?.takeIf { it != denied } ?: return
        // The fragment manager and NavController are touched on the main thread, whatever
        // dispatcher navigateIfNeeded was called from.
        withContext(Dispatchers.Main) {
            (activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment)
                .navController.navigate(R.id.tip_post_trip, bundleOf("dispatchId" to id))
        }
    }
}
