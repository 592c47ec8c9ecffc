package app.booking.navigation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.event.Action
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.presentation.AddressFieldType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import passenger.placebooking.PlaceBookingCoordinatorImpl

// The pickup screen's actions on the booking screen's coordinator, as `ServiceProvidersModule.provideRideService`
// hands them to the PickupViewModel. A suspending action takes the continuation as its last argument.

/** The location is off: opens the device's location settings. */
internal class OnLocationDisabledCallback(private val receiver: PlaceBookingCoordinatorImpl) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        receiver.activityProvider.currentActivity()?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        return Unit
    }
}

/** The precise location is off: opens the app's settings page. */
internal class OnBackAction(private val receiver: PlaceBookingCoordinatorImpl) : () -> Unit {
    override fun invoke() {
        receiver.activityProvider.currentActivity()?.let {
            it.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", it.packageName, null)))
        }
    }
}

/** A favourite's tap opens its actions. */
internal class OnFavouriteClickAction(private val receiver: PlaceBookingCoordinatorImpl) : (DomainFavourite) -> Unit {
    override fun invoke(favourite: DomainFavourite) = receiver.goToFavouriteActions(favourite)
}

/** Removing a favourite is the favourites part's: the pickup screen hands it nothing. */
internal class OnFavouriteRemoveAction(private val receiver: PlaceBookingCoordinatorImpl) : (String) -> Unit {
    override fun invoke(id: String) {}
}

/** A favourite chosen by its id sets the address. */
internal class OnCommentChangedAction(private val receiver: PlaceBookingCoordinatorImpl) : (String) -> Unit {
    override fun invoke(id: String) = receiver.onIdSelected(id)
}

/** An address field's tap opens its step. */
internal class OnAddressSelectedAction(private val receiver: PlaceBookingCoordinatorImpl) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        suspend { receiver.onAddressFieldChanged(p1 as AddressFieldType?, false) }.startCoroutineUninterceptedOrReturn(p2 as Continuation<Unit>)
}

/** Dismisses the address from the pickup. */
internal class OnDismissAction(private val receiver: PlaceBookingCoordinatorImpl) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        suspend { receiver.dismissAddressFromPickup() }.startCoroutineUninterceptedOrReturn(p1 as Continuation<Unit>)
}

/** The booking message's tap follows the booking under way. */
internal class OnConfirmAction(private val receiver: PlaceBookingCoordinatorImpl) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        suspend { receiver.goToElnoVia() }.startCoroutineUninterceptedOrReturn(p1 as Continuation<Unit>)
}

/** The delivery banner's tap opens the delivery. */
internal class OnSearchChangedAction(private val receiver: PlaceBookingCoordinatorImpl) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        suspend { receiver.goToDelivery() }.startCoroutineUninterceptedOrReturn(p1 as Continuation<Unit>)
}

/** The Pair & Pay banner's tap opens its code entry. */
internal class OnRetryAction(private val receiver: PlaceBookingCoordinatorImpl) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        suspend { receiver.goToPairing() }.startCoroutineUninterceptedOrReturn(p1 as Continuation<Unit>)
}

/** Rating the last booking opens its rating. */
internal class OnRateBookingAction(private val receiver: PlaceBookingCoordinatorImpl) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        suspend { receiver.onAction(Action.BookingRating(p1 as String?)) }.startCoroutineUninterceptedOrReturn(p2 as Continuation<Unit>)
}

/** The partner's delivery chip opens the partner's page. */
internal class OnPartnerDeliveryAction(private val receiver: PlaceBookingCoordinatorImpl) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        receiver.openUrl(p1 as String)
        return Unit
    }
}
