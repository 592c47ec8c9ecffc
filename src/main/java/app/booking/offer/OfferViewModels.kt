package app.booking.offer

import com.belronex.core.presentation.AddressFieldType
import app.actions.FeatureModule
import addresssearch.AddressForOfferViewModel
import app.actions.ScreenViewModelFactories
import app.booking3.BookingSource
import booking.BookingRequest
import results.ApiResult
import app.domain.fleet.FetchCurrentFleetsUseCaseImpl
import app.driver.DriverRepository
import app.offers.OfferVehicleListViewModel
import app.onboarding.paymentmethod.ConfigurationRepository
import app.pickup.PickupRepository
import app.telretor.FetchCurrentSelectedTelreTorUseCase
import coupon.GetBookingCouponUseCase
import ii.CachedBookingRepository
import kotlinx.coroutines.Dispatchers
import androidx.fragment.app.FragmentManager
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.actions.GoToTimePickerRefOne
import app.booking.repository.DefaultBookingRepository
import app.booking.result.DatedBooking
import app.booking.usecase.DefaultUpdateBookingUseCase
import app.bookingdate.SaveNotPlacedBookingDateUseCase
import bookingdateui.BookingDateViewModel
import core.AppConfig
import datetime.DateTimePickerDefaultsProvider
import settings.PrebookSettingsProvider
import customfields.CustomFieldsViewModel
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
import analytics.Analytics
import app.actions.CaltaRixDismissedAdapter
import app.actions.CaltaRixSubmittedAdapter
import app.actions.CaltaRixSubmittedRef
import app.actions.CaltaRixViewModelProvider
import app.actions.OfferSelectedRef
import app.actions.ViewModelFactoryAltRef
import app.actions.ViewModelFactoryRef
import app.di.ViewModelProviderFactoryHolder
import app.language.impl.DefaultLanguageSupport
import app.validation2.TrimmedValueValidator
import caltarix.CaltaRixViewModel
import flag.BooleanFlagSink
import flag.FlagStore
import activityhost.ActivityHost
import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.payment.flow.PaymentSettings
import kotlinx.coroutines.launch
import payment2.EmailViewModel
import payment2.GooglePayDataSource
import payment2.GooglePaymentRepository

/**
 * Builds the offer screen's view model in the shape its constructor gives: the trip of the booking
 * sheet (its addresses are the sheet's), the session's payment method, and the booking
 * coordinator's steps; the coupon row (shown by the promo code setting) checks the booking's coupon
 * and opens the coupon list; a booking the fleet refuses for its custom fields or its flight opens them;
 * a ride booked for later opens its confirmation (the coordinator's `goToEditPrebooking`).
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
            val googlePay = SavedPaymentMethod(GOOGLE_PAY, true).takeIf { app.sessionManager.paymentMethodId == GOOGLE_PAY }
            (googlePay ?: saved.firstOrNull { it.id == app.sessionManager.paymentMethodId } ?: saved.firstOrNull())?.let { DataResult.Success(it) }
                ?: DataResult.Error(ValidationError("No payment method saved"))
        }
        val trip = OfferTrip(app.offerDataSource, app.backend.api(), { TripAddresses(addresses.pickupAddress.value, addresses.destinationAddress.value, addresses.booking.viaAddresses) }, payments) { app.bookingNotesStore.notes }
        val cachedBooking = CachedBookingRepository(app.backend.api())
        val host = object : ActivityHost {
            override val activity: Activity? get() = app.contextProvider.activity
            override fun currentActivity() = activity
        }
        val googlePay = GooglePaymentRepository(PaymentSettings(app), GooglePayDataSource(host, isProductionEnvironment = false), EmailViewModel { app.getString(R.string.payment_provider_publishable_key) })
        val addressFieldChanged: suspend (AddressFieldType?, Boolean) -> Unit = coordinator::onAddressFieldChanged
        val bookingSucceeded: suspend () -> Unit = { if (trip.date != null) coordinator.goToEditPrebooking() else coordinator.onBookingConfirmed() }
        @Suppress("UNCHECKED_CAST")
        return FeatureModule.provideOfferViewModel(
            app, trip, trip, trip, payments,
            { method -> if ((method as? paymentmodel.PaymentMethod)?.canUseForBooking != false) ValidationResult.Valid else ValidationResult.Invalid("Not for bookings") },
            trip, object : trip.TripRepository {}, object : preferences.PreferencesRepository {},
            trip,
            { coupons.CouponViewModels.bookingCoupon(cachedBooking) }, trip, BannerMessengerImpl(), { false }, { coupons.CouponViewModels.promoVisible(app) }, trip::fareWentUp,
            trip, BookingValidator(), AddressFormatter(), IntegerPriceFormatter(), DecimalPriceFormatter(), { DataResult.Success(googlePay.isPaymentEnabled()) },
            { trip.createGooglePayPaymentMethod(it) }, coordinator,
            addressFieldChanged as Function3<Any?, Any?, Any?, Any?>,
            { id: String?, secret: String -> if (trip.date != null) coordinator.goToPrebookingPaymentAuthorization(secret) else coordinator.goToPaymentAuthorization(id, secret) },
            bookingSucceeded as Function1<Any?, Any?>, { app.sessionManager.isOnboarded },
            ApplyCouponCodeBasedOnPaymentMethodUseCase(CouponRepository(app.backend.api()), cachedBooking),
        ).apply {
            notesSelectedAction = coordinator::showNotes
            couponsSelectedAction = coordinator::showCoupons
            bookingNotesRepository = app.bookingNotesStore
            prebookSelectedAction = coordinator::showCalendar
            offerSelectedAction = OfferSelectedRef(BookingActivity.viewModelOf(activity))
            paymentSheetRequest = { viewModelScope.launch(Dispatchers.IO) { googlePay.createPaymentDataRequest(trip.selectedFare()) } }
            currencyCodeSource = PaymentSettings(app)
            hasLocationPermission = { ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED }
        }
    }

    /**
     * The offer's pickup date and time step, in ScreenViewModelFactories' shape: the pickers are the
     * coordinator's, the time is kept on the offer's trip (the booking not placed yet), and the offer
     * shown under it is told of it.
     */
    fun bookingDate(app: PassengerAppApplication, activity: ComponentActivity): BookingDateViewModel {
        val coordinator = (activity as BookingActivity).coordinator
        val holder = ViewModelProviderFactoryHolder { create(app, activity) }
        val offer = ViewModelFactoryRef(activity, holder)() as OfferViewModelImpl
        return ScreenViewModelFactories.createBookingDateViewModel(
            ScreenViewModelFactories(), app, object : DateTimePickerDefaultsProvider {}, AppConfig(app.resources), coordinator,
            offer.bookingRequestSender as OfferTrip, PrebookSettingsProvider(app.resources),
            SaveNotPlacedBookingDateUseCase(DefaultBookingRepository({ offer.bookingRequestSender as DatedBooking }), DefaultUpdateBookingUseCase()), BannerMessengerImpl(),
            holder, activity,
        )
    }

    /**
     * The notes dialog's view model, over the offer shown under it: the note is kept in the app's
     * store (at most 140 characters, the field's limit), which the booking placed next sends.
     */
    fun notes(app: PassengerAppApplication, activity: ComponentActivity): NotesViewModel {
        val coordinator = (activity as BookingActivity).coordinator
        return ScreenViewModelFactories.createBookingNotesViewModel(
            ScreenViewModelFactories(), app, ZennoRixUseCaseImpl(BookingRepositoryImpl(app.bookingNotesStore)), NotesSaverImpl(app.bookingNotesStore),
            LanguageSupportImpl(140), BannerMessengerImpl(), coordinator, ViewModelProviderFactoryHolder { create(app, activity) }, activity,
        )
    }

    /**
     * The custom fields dialog over the offer shown under it: the fields are those the fleet asks of
     * the offer's trip, the values kept on the trip, which books again with them.
     */
    fun customFields(app: PassengerAppApplication, activity: ComponentActivity): CustomFieldsViewModel {
        val coordinator = (activity as BookingActivity).coordinator
        val holder = ViewModelProviderFactoryHolder { create(app, activity) }
        val trip = (ViewModelFactoryAltRef(activity, holder)() as OfferViewModelImpl).bookingRequestSender as OfferTrip
        return ScreenViewModelFactories.createCustomFieldsViewModel(ScreenViewModelFactories(), app, coordinator, holder, activity, trip)
    }

    /**
     * The flight info dialog over the offer shown under it: a flight number that the trimmed-value
     * check passes (at least two characters) is kept with the flight on the offer's trip, which books
     * again with it.
     */
    fun caltaRix(app: PassengerAppApplication, activity: ComponentActivity): CaltaRixViewModel {
        val coordinator = (activity as BookingActivity).coordinator
        val offer = CaltaRixViewModelProvider(activity, ViewModelProviderFactoryHolder { create(app, activity) })()
        val flag = object : FlagStore<Boolean> {
            private var value: Boolean? = null

            override fun read() = DataResult.Success(value)

            override suspend fun write(value: Boolean) { this.value = value }
        }
        return CaltaRixViewModel(
            app, coordinator, TrimmedValueValidator(DefaultLanguageSupport()), object : Analytics { override fun track(event: Any) {} }, BannerMessengerImpl(),
            object : preferences.PreferencesRepository {}, BooleanFlagSink(flag), GoToTimePickerRefOne(coordinator),
            CaltaRixSubmittedRef(offer.bookingRequestSender as OfferTrip), CaltaRixSubmittedAdapter(offer), CaltaRixDismissedAdapter(coordinator),
            BannerMessengerImpl(), LanguageSupportImpl(140), ConfigurationRepository(app.resources),
        )
    }

    /**
     * The vehicle list of a fleet of the offer shown under it: the fleets are those the offer's trip
     * holds, and the option picked goes to the offer.
     */
    internal fun vehicleList(app: PassengerAppApplication, activity: ComponentActivity): OfferVehicleListViewModel {
        val coordinator = (activity as BookingActivity).coordinator
        val offer = offerFragmentIn(activity.supportFragmentManager)?.viewModel ?: error("The vehicle list opens over the offer screen")
        val trip = offer.bookingRequestSender as OfferTrip
        val fleets = object : BookingSource {
            override fun fetch() = trip.currentFleets()

            override fun observeState() = ApiResult.Success

            override fun submit(request: BookingRequest) = ApiResult.Success
        }
        return ScreenViewModelFactories.createOfferVehicleListViewModel(
            ScreenViewModelFactories(), app, BannerMessengerImpl(), FetchCurrentSelectedTelreTorUseCase(fleets), FetchCurrentFleetsUseCaseImpl(fleets), trip,
            object : trip.TripRepository {}, GetBookingCouponUseCase(CachedBookingRepository(app.backend.api())), object : DriverRepository {},
            object : PickupRepository {}, trip.paymentMethods, Dispatchers.IO, Dispatchers.Main, coordinator, offer, ConfigurationRepository(app.resources),
        )
    }

    private fun offerFragmentIn(fragments: FragmentManager): OfferFragment? =
        fragments.fragments.firstNotNullOfOrNull { it as? OfferFragment ?: offerFragmentIn(it.childFragmentManager) }
}
