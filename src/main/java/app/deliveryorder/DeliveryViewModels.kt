package app.deliveryorder

import app.booking.navigation.RepositoryProvidersModule
import app.actions.FeatureModule
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import address.AddressRepositoryImpl
import app.actions.CreateFavouriteRouter
import app.actions.GoToFavouriteActionsRef
import app.actions.PickupAddressDismissedHandler
import app.actions.SheetViewModelFactories
import core.AppModule
import app.addresssearch.PickupSearchViewModel
import app.booking.address.AddressSaverSource
import app.booking.address.PickupAddressSaverSource
import app.core.CoreDependency
import app.session.SessionDependency
import favourites.FavouritesRepositoryImpl
import profilerefresh.BannerMessenger
import app.addresssearch.AddressViewModel
import app.onboarding.paymentmethod.ConfigurationRepository
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.taxis1010.R
import coordinator.DeliveryController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messaging.BannerMessengerImpl
import paymentmethod.PaymentMethodSource

/**
 * The booking screen's delivery: its order view model, built in the delivery module's shape, with
 * the booking screen's coordinator as the delivery's router and the app's delivery repository as
 * its offers, order and date.
 */
object DeliveryViewModels {

    fun create(app: PassengerAppApplication, activity: ComponentActivity): DeliveryOrderViewModel {
        val coordinator = (activity as BookingActivity).coordinator
        return FeatureModule.provideDeliveryOrderViewModel(
            app, app.deliveryRepository, coordinator, BannerMessengerImpl(), app.deliveryRepository,
            PaymentMethodSource(app.paymentMethodRemoteSource, app.getString(R.string.payment_provider_name)), null, app.contextProvider, coordinator,
            app.deliveryRepository, ConfigurationRepository(app.resources), { coordinator.showBooking() },
        )
    }

    /** The searches of the delivery's pickup and drop-off: the address chosen goes to the delivery, and the search closes. */
    fun search(app: PassengerAppApplication, modelClass: Class<*>, activity: ComponentActivity): ViewModel {
        val coordinator = (activity as BookingActivity).coordinator
        val core = CoreDependency(AddressRepositoryImpl(app.backend.api()))
        val session = SessionDependency(FavouritesRepositoryImpl(app.backend.api(), app.userAccountRepository))
        val navigator = BannerMessenger(BannerMessengerImpl())
        return if (modelClass == PickupSearchViewModel::class.java) {
            PickupSearchViewModel(
                app, core, session, PickupAddressDismissedHandler(coordinator), CreateFavouriteRouter(coordinator), GoToFavouriteActionsRef(coordinator),
                navigator, PickupAddressSaverSource(app.deliveryRepository),
            )
        } else {
            SheetViewModelFactories.createDeliveryDestinationSearchViewModel(AppModule(), app, core, session, AddressSaverSource(app.deliveryRepository), navigator, coordinator)
        }
    }
}

/**
 * Starts the delivery from the pickup sheet's delivery chip: the parcel goes from the pickup to the
 * drop-off that the sheet holds, as soon as possible until a date is picked, and the order screen opens.
 */
class DeliveryStart(private val activity: BookingActivity) : DeliveryController {
    override suspend fun onAction(action: Any?) = withContext(Dispatchers.Main) {
        val app = activity.application as PassengerAppApplication
        val addresses = ViewModelProvider(activity, app.viewModelFactory(AddressViewModel::class.java, activity))[AddressViewModel::class.java]
        app.deliveryRepository.pickup = addresses.pickupAddress.value
        app.deliveryRepository.destination = addresses.destinationAddress.value
        app.deliveryRepository.date = null
        activity.coordinator.showDelivery()
    }
}
