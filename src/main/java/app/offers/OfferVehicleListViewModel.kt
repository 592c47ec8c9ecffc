/*
 * Binds the offer list to banner messages. It forwards every dependency except the banner
 * messenger to BaseOfferVehicleListViewModel and implements the three action hooks. Each hook
 * calls showError with its own banner object. Because the fragment calls onTertiaryAction on every
 * resume, showError runs with OfferTertiaryActionBanner each time the dialog resumes.
 */
package app.offers

import android.app.Application
import app.actions.OfferListDismissedRef
import app.banners.OfferPrimaryActionBanner
import app.banners.OfferSecondaryActionBanner
import app.banners.OfferTertiaryActionBanner
import app.configuration.ConfigurationRepository
import app.dispatchers.IoDispatcher
import app.dispatchers.MainDispatcher
import app.domain.fleet.FetchCurrentFleetsUseCaseImpl
import app.driver.DriverRepository
import app.telretor.FetchCurrentSelectedTelreTorUseCaseImpl
import app.messaging.BannerMessenger
import app.messaging.BannerMessengerImpl
import app.payment.PaymentRepository
import app.pickup.PickupRepository
import app.state.StateRepository
import app.trips.TripsRepository
import com.belronex.passengerapp.presentation.base.showError
import coupon.GetBookingCouponUseCase

/**
 * bannerNavigator is the one constructor argument not passed to the base class. It is kept here
 * for the action hooks.
 */
internal class OfferVehicleListViewModel(
    application: Application,
    bannerNavigator: BannerMessengerImpl,
    fetchCurrentSelectedTelreTorUseCase: FetchCurrentSelectedTelreTorUseCaseImpl,
    fetchCurrentFleetsUseCase: FetchCurrentFleetsUseCaseImpl,
    stateRepository: StateRepository,
    tripsRepository: TripsRepository,
    getBookingCouponUseCase: GetBookingCouponUseCase,
    driverRepository: DriverRepository,
    pickupRepository: PickupRepository,
    paymentRepository: PaymentRepository,
    ioDispatcher: IoDispatcher,
    mainDispatcher: MainDispatcher,
    configurationRepository: ConfigurationRepository,
    offerSelectedRef: (fleet.Vehicle) -> Unit,
    dismissRef: OfferListDismissedRef
) : BaseOfferVehicleListViewModel(application, fetchCurrentFleetsUseCase, fetchCurrentSelectedTelreTorUseCase, stateRepository, tripsRepository, getBookingCouponUseCase, driverRepository, pickupRepository, paymentRepository, ioDispatcher, mainDispatcher, configurationRepository, offerSelectedRef, dismissRef) {

    /**
     * Holds the concrete messenger under the BannerMessenger interface type, which is the type the
     * hooks pass to showError.
     */
    val bannerMessenger: BannerMessenger = bannerNavigator

    /**
     * The primary, secondary and tertiary hooks differ only in the banner object passed to
     * showError.
     */
    override fun onPrimaryAction() = showError(bannerMessenger, OfferPrimaryActionBanner)

    override fun onSecondaryAction() = showError(bannerMessenger, OfferSecondaryActionBanner)

    override fun onTertiaryAction() = showError(bannerMessenger, OfferTertiaryActionBanner)
}
