/*
 * Builds the coupon screens' view models for a given activity, and provides two helpers that map
 * coupon lookups from one DataResult type to the other. create picks the view model by its exact
 * class and wires its collaborators. The AppViewModel gets navigation and exit handlers that both
 * finish the activity. The coupons list looks up that AppViewModel only when it needs to go back.
 * The offer's coupon list shares one booking repository between itself and its coupon use case.
 * Any other class is refused with an IllegalArgumentException.
 */
package coupons

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.navigation.ExitHandlerImpl
import app.navigation.NavHostNavigationHandler
import app.viewmodel.AppViewModel
import com.belronex.passengerapp.PassengerAppApplication
import coupon.CouponRepository
import app.actions.CouponViewModelInitializer
import app.actions.DismissCouponsRef
import app.actions.OnCouponsDismissedRef
import app.actions.OnCouponSelectedRef
import app.booking.offer.OfferViewModelImpl
import app.booking.offer.OfferViewModels
import app.di.ViewModelProviderFactoryHolder
import app.routing.CouponsHost
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import coupon.GetBookingCouponUseCase
import ff.PromoCodeSettings
import ii.CachedBookingRepository
import promocode.PromoCodeVisibilityUseCase
import ln.DataResult

/**
 * The view models of the menu's coupons: the activity's [AppViewModel] moves along its graph and ends
 * the activity, which the coupons screen leaves through; and the offer's coupon list, over the offer
 * shown under it.
 */
internal object CouponViewModels {

    /** The coupon on the booking being made, as the offer reads it. */
    suspend fun bookingCoupon(booking: CachedBookingRepository): result.DataResult<DomainCoupon> =
        when (val coupon = GetBookingCouponUseCase(booking).getCoupon()) {
            is DataResult.DataResultSuccess -> result.DataResult.Success(coupon.value)
            is DataResult.DataResultError -> result.DataResult.Error(coupon.error)
        }

    /** Whether the offer shows its coupon row. */
    suspend fun promoVisible(app: PassengerAppApplication): result.DataResult<Boolean> =
        result.DataResult.Success((PromoCodeVisibilityUseCase(PromoCodeSettings(app.resources)).shouldShow() as DataResult.DataResultSuccess).value)

    /**
     * The when compares Class objects for equality, so a subclass of a listed view model falls
     * through to the exception.
     */
    fun create(app: PassengerAppApplication, modelClass: Class<*>, activity: ComponentActivity): ViewModel = when (modelClass) {
        AppViewModel::class.java -> AppViewModel(
            app, NavHostNavigationHandler(app.contextProvider, ExitHandlerImpl(app.contextProvider) { activity.finish() }) { activity.finish() }, object : app.booking.navigation.ViewModelClassProvider {},
        )
        ManageCouponsViewModel::class.java -> ManageCouponsViewModel(app, CouponRepository(app.backend.api())) {
            // The AppViewModel is fetched only when dismiss runs. The activity's ViewModelProvider
            // returns its existing instance, or creates one through the app's factory.
            ViewModelProvider(activity, app.viewModelFactory(AppViewModel::class.java, activity))[AppViewModel::class.java].goBack()
        }
        OfferCouponListViewModel::class.java -> {
            val offer = CouponViewModelInitializer(activity, ViewModelProviderFactoryHolder { OfferViewModels.create(app, activity) })() as OfferViewModelImpl
            // Requires a BookingActivity; any other activity makes this cast throw before the view
            // model is built.
            val coordinator = (activity as BookingActivity).coordinator
            // The same repository instance goes to the view model and to GetBookingCouponUseCase,
            // so both work through one object.
            val booking = CachedBookingRepository(app.backend.api())
            OfferCouponListViewModel(
                app, CouponRepository(app.backend.api()), booking, GetBookingCouponUseCase(booking), OnCouponSelectedRef(offer),
                DismissCouponsRef(object : CouponsHost { override fun dismissCoupons() { OnCouponsDismissedRef(coordinator)() } }),
            )
        }
        else -> throw IllegalArgumentException("No view model factory for $modelClass")
    }
}
