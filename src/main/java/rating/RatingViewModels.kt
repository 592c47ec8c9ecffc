package rating

import app.booking.FetchAndUpdateCurrentBookingSyncUseCase
import passenger.placebooking.RideTrackingHost
import app.actions.FeatureModule
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.deeplink.ActivityIntent
import app.deeplink.DeepLinkHandlerImpl
import app.deeplink.IntentRepository
import app.event.Action
import app.pickup.PickupViewModel
import activityhost.ActivityHost
import app.actions.ScreenViewModelFactories
import app.di.ViewModelProviderFactoryHolder
import androidx.lifecycle.lifecycleScope
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import kotlinx.coroutines.launch
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.rating.BookingPlayStoreRatingDialogFragment
import com.belronex.taxis1010.R
import navigation.GetNavigationParamsUseCase
import result.DataResult

/**
 * The view models of the booking rating page and the store rating prompt on the booking screen.
 * The booking coordinator, which the factories route their refs through, is not in the build: here
 * a sent or closed rating leaves the sheet's rating page, refreshes the pickup sheet and, for a
 * rating that asks for it, shows the store prompt, whose accept opens the app's page in the store.
 */
object RatingViewModels {

    fun create(app: PassengerAppApplication, modelClass: Class<*>, activity: ComponentActivity): ViewModel = when (modelClass) {
        BookingRatingViewModel::class.java -> ScreenViewModelFactories.createNoServiceViewModel(
            ScreenViewModelFactories(), app, object : ActivityHost {
                override val activity get() = activity

                override fun currentActivity() = activity
            }, ViewModelProviderFactoryHolder { app.viewModelFactory(PickupViewModel::class.java, activity).create(PickupViewModel::class.java) },
            (activity as BookingActivity).coordinator, RatingRepository(app.backend.api()),
        )
        PlayStoreRatingViewModel::class.java -> PlayStoreRatingViewModel(
            app,
            goToStore = { try { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}"))) } catch (e: ActivityNotFoundException) { } },
            close = { ((activity as FragmentActivity).supportFragmentManager.findFragmentByTag(STORE_PROMPT) as? DialogFragment)?.dismiss() },
        )
        else -> throw IllegalArgumentException("No view model factory for $modelClass")
    }

    /**
     * The rating of the ride that ride tracking's [host] followed to its end: closing or sending it leaves
     * tracking for the pickup, whose sheet is refreshed; a rating that asks for it shows the store prompt.
     */
    fun ride(app: PassengerAppApplication, activity: ComponentActivity, host: RideTrackingHost, currentBooking: FetchAndUpdateCurrentBookingSyncUseCase) =
        FeatureModule.provideRatingViewModel(
            app, RatingRepository(app.backend.api()), currentBooking,
            { activity.lifecycleScope.launch { host.end() } },
            { refreshPickup(app, activity) },
            { showStorePrompt(activity) },
        )

    internal fun refreshPickup(app: PassengerAppApplication, activity: ComponentActivity) =
        ViewModelProvider(activity, app.viewModelFactory(PickupViewModel::class.java, activity))[PickupViewModel::class.java]
            .refreshRequests.postValue(events.Event(refresh.RefreshRequest))

    internal fun showStorePrompt(activity: ComponentActivity) =
        BookingPlayStoreRatingDialogFragment().show((activity as FragmentActivity).supportFragmentManager, STORE_PROMPT)

    /**
     * Acts on the link that opened the booking screen: once the screen's views are in its window, a
     * booking's rating link goes to the booking coordinator, which opens that booking's rating page
     * in the sheet.
     */
    fun openLinkedRating(activity: BookingActivity) {
        val action = (GetNavigationParamsUseCase(DeepLinkHandlerImpl(IntentRepository(activity), ActivityIntent(activity)))() as? DataResult.Success)?.value
        if (action is Action.BookingRating) activity.binding.root.post { activity.lifecycleScope.launch { activity.coordinator.onAction(action) } }
    }

    private fun sheetNavController(activity: ComponentActivity) =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment).navController

    private const val STORE_PROMPT = "store_rating_prompt"
}
