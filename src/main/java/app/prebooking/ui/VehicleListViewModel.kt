/*
 * The prebooking's offer vehicle list. It hands every dependency and both callbacks to
 * BaseOfferVehicleListViewModel and adds no state of its own. offerSelectedRef takes a
 * fleet.Vehicle, and dismissRef is passed as the list's dismissal reference. The class is
 * internal, so only this module builds it. VehicleListArgs names the offer list fragment's own
 * argument class for it.
 */
package app.prebooking.ui

import android.app.Application
import app.actions.OfferListDismissedRef
import app.configuration.ConfigurationRepository
import app.dispatchers.IoDispatcher
import app.dispatchers.MainDispatcher
import app.domain.fleet.FetchCurrentFleetsUseCaseImpl
import app.driver.DriverRepository
import app.offers.BaseOfferVehicleListViewModel
import app.payment.PaymentRepository
import app.pickup.PickupRepository
import app.state.StateRepository
import app.telretor.FetchCurrentSelectedTelreTorUseCaseImpl
import app.trips.TripsRepository
import coupon.GetBookingCouponUseCase

/** The vehicle list of a prebooking's fleet: the option booked on top, the one picked goes to the prebooking. */
internal class VehicleListViewModel(
    application: Application,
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
    dismissRef: OfferListDismissedRef,
) : BaseOfferVehicleListViewModel(
    application, fetchCurrentFleetsUseCase, fetchCurrentSelectedTelreTorUseCase, stateRepository, tripsRepository, getBookingCouponUseCase,
    driverRepository, pickupRepository, paymentRepository, ioDispatcher, mainDispatcher, configurationRepository, offerSelectedRef, dismissRef,
) {
    /**
     * On this list the primary, secondary and tertiary actions are each overridden to return Unit,
     * so none of them does anything here.
     */
    override fun onPrimaryAction() = Unit

    override fun onSecondaryAction() = Unit

    override fun onTertiaryAction() = Unit
}

/** The vehicle list's argument, the fleet's id, as the offer's list takes it. */
internal typealias VehicleListArgs = app.offers.OfferVehicleListFragmentArgs
