/*
 * Builds, by requested class, each view model of the pickup sheet and of its address, destination,
 * favourite and Pair & Pay steps over the booking screen. Repositories and use cases are made
 * fresh per call from the app's backend. View models that several steps must see alike come from
 * the activity's store through shared, so a step and the sheet read one instance. The branches
 * that reach the coordinator cast the activity to BookingActivity, so they need that screen.
 */
package app.pickup

import app.actions.FeatureModule
import app.actions.ScreenViewModelFactories
import address.AddressRepositoryImpl
import addresssearch.AddressForOfferViewModel
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import activityhost.ActivityHost
import android.app.Activity
import app.actions.SheetViewModelFactories
import core.AppModule
import app.actions.DestinationViewModelProvider
import app.actions.OnDestinationSelectedAdapter
import app.actions.GoToOfferScreenFromPickupRef
import app.di.ViewModelProviderFactoryHolder
import destination.DestinationViewModel
import app.actions.OfferScreenFromAddressRef
import app.addresssearch.DefaultAddressViewModel
import app.actions.DestinationDismissedAdapter
import app.actions.GoToCreateFavouriteTripAdapter
import app.actions.GoToFavouriteActionsTripAdapter
import app.booking.address.AddressStoreProvider
import app.pairing.destination.PairingDestinationViewModel
import app.booking.CoverageRepository
import coupon.CouponRepository
import app.bookingsave.SaveBookingUseCaseImpl
import app.bookingstate.BookingProvider
import app.core.CoreDependency
import app.onboarding.paymentmethod.ConfigurationRepository
import app.session.SessionDependency
import profilerefresh.BannerMessenger
import results.DataResult
import app.addresssearch.AddressViewModel
import app.domain.pairing.FetchPairingInfoUseCaseImpl
import app.domain.pairing.PairingRepository
import app.pairing.PairPayViewModel
import app.validation.FourDigitCodeValidator
import app.booking4.BookingViewModel
import app.event.Action
import app.booking.navigation.ServiceProvidersModule
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel
import favourites.FavouriteActionsViewModel
import favouriteactions.FavouriteActionsBottomSheetViewModel
import events.Event
import favourites.FavouritesRepositoryImpl
import location.LocationSettings
import messaging.BannerMessengerImpl
import pickup.BackendSessionProvider
import pickup.CurrentBookingUseCase
import pickup.DeliveryStatusUseCase
import pickup.PairPayAvailabilityUseCase
import pairinginfo.PairingInfoViewModel
import safety.SafetyPolicy

/**
 * The view models of the booking screen's pickup sheet. The sheet's own view model holds the
 * activity's pickup, address and booking view models, taken from the activity's store.
 *
 * The pickup view model's taps on favourites, creating one, the delivery banner and the booking
 * message go to the booking screen's coordinator; removing a favourite is its part's; Pair & Pay opens its code entry there too. The
 * location warnings open the device's settings.
 */
object PickupSheetViewModels {

    /**
     * Classes are matched by equality. An unlisted class throws IllegalArgumentException naming
     * it.
     */
    fun create(app: PassengerAppApplication, modelClass: Class<*>, activity: ComponentActivity): ViewModel = when (modelClass) {
        // The sheet's own view model receives its pickup view model only as the factory holder the
        // app returns for that class, and the cast requires exactly that. The address and booking
        // view models are the activity's shared instances.
        PickupAddressViewModel::class.java -> SheetViewModelFactories.createMainBottomSheetViewModel(
            AppModule(), app, object : ActivityHost {
                // Unlike a host over the context provider, this one answers with the activity
                // passed to create.
                override val activity: Activity get() = activity
                override fun currentActivity() = activity
            },
            app.viewModelFactory(PickupViewModel::class.java, activity) as ViewModelProviderFactoryHolder<*>, shared(app, activity, AddressViewModel::class.java),
            shared(app, activity, BookingViewModel::class.java), ActiveCoupons(CouponRepository(app.backend.api()), ConfigurationRepository(app.resources)),
            destinationViewModel(app, activity),
        )
        // The ride service behind PickupViewModel gets this activity's coordinator and a
        // LocationSettings object that overrides none of its members.
        PickupViewModel::class.java -> ServiceProvidersModule.provideRideService(
            app, CurrentBookingUseCase(app.bookingRepository), FavouritesRepositoryImpl(app.backend.api(), app.userAccountRepository), coordinator(activity),
            PairPayAvailabilityUseCase(app.backend.api()), AddressRepositoryImpl(app.backend.api()), DeliveryStatusUseCase(app.backend.api()),
            BannerMessengerImpl(), object : LocationSettings {}, BackendSessionProvider(app.backend.api()),
        )
        // The address step's view model is the sheet's address view model: what it sets, the sheet shows.
        AddressViewModel::class.java -> shared(app, activity, AddressForOfferViewModel::class.java)
        // Once the step has set both ends of the trip, the coordinator opens the offer for it, or the
        // no-coverage step when the backend doesn't cover the destination (an error counts as no coverage).
        AddressForOfferViewModel::class.java -> coordinator(activity).let { coordinator ->
            lateinit var step: AddressForOfferViewModel
            // step is assigned by also only after the constructor returns. The callback reads it
            // when it runs, and would throw UninitializedPropertyAccessException if it ran during
            // construction.
            AddressForOfferViewModel(app, AddressRepositoryImpl(app.backend.api()), FavouritesRepositoryImpl(app.backend.api(), app.userAccountRepository)) {
                // This is called on each save, before the check, even while one end of the trip is
                // still missing.
                coordinator.onAddressSaved()
                val destination = step.destinationAddress.value
                // For example, a saved pickup with no destination yet stops after onAddressSaved.
                if (step.pickupAddress.value != null && destination != null) {
                    // A destination without coordinates counts as covered. With coordinates, only
                    // a Success carrying true counts. Success(false) and any error send the user
                    // to the no-coverage step with the step's offer data.
                    val covered = destination.coordinates?.let {
                        (CoverageRepository(app.backend.api()).checkCoverage(it.latitude, it.longitude) as? DataResult.Success)?.value == true
                    } ?: true
                    if (covered) OfferScreenFromAddressRef(coordinator)() else coordinator.goToAddressNoCoverage(step.offerData)
                }
            }.also { step = it }
        }
        // Its address and favourites lookups go through their own repositories, wrapped as core
        // and session dependencies. Its messages go through a BannerMessenger over a
        // BannerMessengerImpl.
        DefaultAddressViewModel::class.java -> coordinator(activity).let { coordinator ->
            ScreenViewModelFactories.createDefaultAddressViewModel(
                ScreenViewModelFactories(), app, CoreDependency(AddressRepositoryImpl(app.backend.api())), SessionDependency(FavouritesRepositoryImpl(app.backend.api(), app.userAccountRepository)),
                BookingProvider(), SaveBookingUseCaseImpl(), coordinator, BannerMessenger(BannerMessengerImpl()), ConfigurationRepository(app.resources),
            )
        }
        // It needs nothing but the app. Its refresh events are what the bottom sheet's callback
        // below posts to.
        FavouriteActionsViewModel::class.java -> FavouriteActionsViewModel(app)
        // Pair & Pay's destination step sets the booking's destination, which its payment step shows.
        PairingDestinationViewModel::class.java -> coordinator(activity).let { coordinator ->
            PairingDestinationViewModel(
                app, CoreDependency(AddressRepositoryImpl(app.backend.api())), SessionDependency(FavouritesRepositoryImpl(app.backend.api(), app.userAccountRepository)),
                DestinationDismissedAdapter(coordinator), GoToCreateFavouriteTripAdapter(coordinator), GoToFavouriteActionsTripAdapter(coordinator),
                BannerMessenger(BannerMessengerImpl()), AddressStoreProvider(shared(app, activity, AddressViewModel::class.java)), OnDestinationSelectedAdapter(destinationViewModel(app, activity)()),
            )
        }
        // It is given FourDigitCodeValidator as its validator, the session manager and this
        // screen's coordinator. The SafetyPolicy object overrides none of its members.
        PairPayViewModel::class.java -> SheetViewModelFactories.createPairPayViewModel(
            AppModule(),
            app, FourDigitCodeValidator(), app.sessionManager, object : SafetyPolicy {}, BannerMessengerImpl(), coordinator(activity),
        )
        // The fetch use case and the view model each get their own PairingRepository instance,
        // both over app.backend.api().
        PairingInfoViewModel::class.java -> SheetViewModelFactories.createPairingInfoViewModel(
            AppModule(), app, FetchPairingInfoUseCaseImpl(PairingRepository(app.backend.api()), FourDigitCodeValidator()), PairingRepository(app.backend.api()), BannerMessengerImpl(),
            coordinator(activity),
        )
        // The callback posts a one-off refresh Event to the activity's shared
        // FavouriteActionsViewModel. That view model is looked up when the callback runs, so
        // observers of that instance receive the event.
        FavouriteActionsBottomSheetViewModel::class.java -> FavouriteActionsBottomSheetViewModel(app, FavouritesRepositoryImpl(app.backend.api(), app.userAccountRepository)) {
            shared(app, activity, FavouriteActionsViewModel::class.java).refreshEvents.postValue(Event(Unit))
        }
        else -> throw IllegalArgumentException("No view model factory for $modelClass")
    }

    /** The sheet's destination search, the activity's. */
    private fun destinationViewModel(app: PassengerAppApplication, activity: ComponentActivity) = DestinationViewModelProvider(activity, ViewModelProviderFactoryHolder {
        // This runs only when the holder's factory is asked for a view model, not when
        // destinationViewModel is called. The destination search shares the activity's address
        // view model and reaches the offer through the coordinator.
        DestinationViewModel(app, AddressRepositoryImpl(app.backend.api()), shared(app, activity, AddressViewModel::class.java), GoToOfferScreenFromPickupRef(coordinator(activity)))
    })

    /** The booking screen's coordinator, which the sheet's taps go to. */
    private fun coordinator(activity: ComponentActivity) = (activity as BookingActivity).coordinator

    /**
     * A ViewModelProvider on the activity returns the instance already in its store for that
     * class. If there is none, it creates one through the app's factory and keeps it, so repeated
     * calls from any branch yield one instance per activity.
     */
    private fun <T : ViewModel> shared(app: PassengerAppApplication, activity: ComponentActivity, modelClass: Class<T>): T =
        ViewModelProvider(activity, app.viewModelFactory(modelClass, activity))[modelClass]
}
