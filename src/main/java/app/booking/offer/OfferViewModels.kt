package app.booking.offer

import addresssearch.AddressForOfferViewModel
import androidx.fragment.app.FragmentManager
import app.actions.NotesDismissedRef
import app.actions.OnNotesSubmittedRef
import app.presentation.notes.NotesViewModel
import app.util2.LanguageSupportImpl
import bookingdata.BookingRepositoryImpl
import com.belronex.passengerapp.presentation.screens.booking.offerscreen.OfferFragment
import notesaving.NotesSaverImpl
import zennorix.ZennoRixUseCaseImpl
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.coupon.ApplyCouponCodeBasedOnPaymentMethodUseCase
import coupon.CouponRepository
import ii.CachedBookingRepository
import app.validation.ValidationError
import bookingvalidation.BookingValidator
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.taxis1010.R
import domain.TripAddresses
import format.AddressFormatter
import messaging.BannerMessengerImpl
import paymentmethods.PaymentMethodRepository
import price.DecimalPriceFormatter
import price.IntegerPriceFormatter
import result.DataResult
import result.ValidationResult

/**
 * Builds the offer screen's view model in the shape its constructor gives: the trip of the booking
 * sheet (its addresses are the sheet's), the session's payment method, and the booking
 * coordinator's steps; the coupon row (shown by the promo code setting) checks the booking's coupon
 * and opens the coupon list. Custom fields and flight info are other parts': none is asked for.
 */
object OfferViewModels {

    fun create(app: PassengerAppApplication, activity: ComponentActivity): OfferViewModelImpl {
        val coordinator = (activity as BookingActivity).coordinator
        val addresses = ViewModelProvider(activity, app.viewModelFactory(AddressForOfferViewModel::class.java, activity))[AddressForOfferViewModel::class.java]
        val payments = PaymentMethodRepository {
            val methods = app.paymentMethodRemoteSource.getPaymentMethods(app.getString(R.string.payment_provider_name))
            val saved = (methods as? ln.DataResult.DataResultSuccess)?.value.orEmpty().mapNotNull { method ->
                method.id?.let { SavedPaymentMethod(it, method.canUseForBooking != false) }
            }
            (saved.firstOrNull { it.id == app.sessionManager.paymentMethodId } ?: saved.firstOrNull())?.let { DataResult.Success(it) }
                ?: DataResult.Error(ValidationError("No payment method saved"))
        }
        val trip = OfferTrip(app.offerDataSource, app.backend.api(), { TripAddresses(addresses.pickupAddress.value, addresses.destinationAddress.value) }, payments) { app.bookingNotesStore.notes }
        val cachedBooking = CachedBookingRepository(app.backend.api())
        return OfferViewModelImpl(
            app, trip, trip, trip, payments,
            { method -> if ((method as? paymentmodel.PaymentMethod)?.canUseForBooking != false) ValidationResult.Valid else ValidationResult.Invalid("Not for bookings") },
            trip, object : trip.TripRepository {}, object : preferences.PreferencesRepository {},
            trip,
            { coupons.CouponViewModels.bookingCoupon(cachedBooking) }, trip, BannerMessengerImpl(), { false }, { coupons.CouponViewModels.promoVisible(app) }, trip::fareWentUp,
            trip, BookingValidator(), AddressFormatter(), IntegerPriceFormatter(), DecimalPriceFormatter(), { DataResult.Success(false) },
            { ln.DataResult.DataResultError(ValidationError("Google Pay is not ready")) },
            coordinator::onAddressFieldChanged, coordinator::showPayment, coordinator::showPayment, {}, { _, _ -> },
            coordinator::onBookingConfirmed, {}, {}, coordinator::onFleetSelected, {}, coordinator::dismissAddressFromOffer,
            { app.sessionManager.isOnboarded },
            ApplyCouponCodeBasedOnPaymentMethodUseCase(CouponRepository(app.backend.api()), cachedBooking),
        ).apply {
            notesSelectedAction = coordinator::showNotes
            couponsSelectedAction = coordinator::showCoupons
            hasNotes = { app.bookingNotesStore.notes != null }
        }
    }

    /**
     * The notes dialog's view model, over the offer shown under it: the note is kept in the app's
     * store (at most 140 characters, the field's limit), which the booking placed next sends.
     */
    fun notes(app: PassengerAppApplication, activity: ComponentActivity): NotesViewModel {
        val coordinator = (activity as BookingActivity).coordinator
        val offer = offerFragmentIn(activity.supportFragmentManager)?.viewModel ?: error("The notes open over the offer screen")
        return NotesViewModel(
            app, ZennoRixUseCaseImpl(BookingRepositoryImpl(app.bookingNotesStore)), NotesSaverImpl(app.bookingNotesStore),
            LanguageSupportImpl(140), BannerMessengerImpl(), OnNotesSubmittedRef(offer), NotesDismissedRef(coordinator),
        )
    }

    private fun offerFragmentIn(fragments: FragmentManager): OfferFragment? =
        fragments.fragments.firstNotNullOfOrNull { it as? OfferFragment ?: offerFragmentIn(it.childFragmentManager) }
}
