package app.offers

import android.app.Application
import app.actions.OfferListDismissedRef
import app.configuration.ConfigurationRepository
import app.dispatchers.IoDispatcher
import app.dispatchers.MainDispatcher
import app.domain.fleet.FetchCurrentFleetsUseCaseImpl
import app.driver.DriverRepository
import app.payment.PaymentRepository
import app.pickup.PickupRepository
import app.result.DataResultSuccess
import app.state.StateRepository
import app.telretor.FetchCurrentSelectedTelreTorUseCaseImpl
import app.trips.TripsRepository
import app.ui.model.ActionButtonModel
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.OptionalText
import com.belronex.taxis1010.R
import coupon.GetBookingCouponUseCase
import fare.DomainFare
import fare.FareType
import fareformat.formatFare
import fleet.Vehicle
import format.AddressFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import offerrow.BookingInfo
import result.DataResult

/**
 * The vehicle list of a fleet: the option chosen for the trip on top, then every option the fleet
 * offers for the route, soonest first, each with its ETA and fare; a tap on one hands it to the
 * offer and closes the list.
 */
internal abstract class BaseOfferVehicleListViewModel(
    application: Application,
    @Suppress("unused") private val fetchCurrentFleetsUseCase: FetchCurrentFleetsUseCaseImpl,
    private val fetchCurrentSelectedTelreTorUseCase: FetchCurrentSelectedTelreTorUseCaseImpl,
    private val stateRepository: StateRepository,
    tripsRepository: TripsRepository,
    getBookingCouponUseCase: GetBookingCouponUseCase,
    driverRepository: DriverRepository,
    pickupRepository: PickupRepository,
    paymentRepository: PaymentRepository,
    ioDispatcher: IoDispatcher,
    mainDispatcher: MainDispatcher,
    configurationRepository: ConfigurationRepository,
    private val offerSelectedRef: (Vehicle) -> Unit,
    private val dismissRef: OfferListDismissedRef,
) : BaseViewModel(application) {

    /** Whether a booking fee is shown under the chosen option; null shows no card. */
    val feeVisible = MutableStateFlow<Boolean?>(null)
    val isLoading = MutableStateFlow<Boolean?>(null)
    val bookingInfo = MutableStateFlow<BookingInfo?>(null)
    val offers = MutableStateFlow<List<BookingInfo>?>(null)
    val actionButton = MutableStateFlow<ActionButtonModel?>(null)

    abstract fun onPrimaryAction()

    abstract fun onSecondaryAction()

    abstract fun onTertiaryAction()

    /** The list's phase: [PHASE_LOADING] while the fleet loads, else its content. */
    fun setPhase(phase: Int) {
        isLoading.value = phase == PHASE_LOADING
    }

    /** Loads the options of the fleet [fleetId] among those the trip's offer holds. */
    suspend fun loadVehicles(fleetId: String) {
        val fleet = (fetchCurrentSelectedTelreTorUseCase.fetchFleet(fleetId) as? DataResultSuccess)?.data
        if (fleet == null) {
            requestDismiss()
            return
        }
        val chosen = (stateRepository.getVehicleOption(null) as? DataResult.Success)?.value
        offers.value = fleet.vehicleOptions.sortedBy { it.eta }.map { row(it) }
        bookingInfo.value = fleet.vehicleOptions.firstOrNull { it.id == chosen?.id }?.let { row(it) }
        feeVisible.value = false
        setPhase(PHASE_CONTENT)
    }

    private fun row(option: Vehicle): BookingInfo {
        val fare = option.fare?.let { DomainFare(it, it, null, null, FareType.FIXED) }
        val context = getApplication<Application>()
        return BookingInfo(
            id = option.id, name = option.name ?: option.id, description = option.description, image = R.drawable.ic_offer_car,
            capacity = option.capacity.toString(), amount = fare?.let { AddressFormatter().formatFare(it, "").amount },
            discount = null, fareLabel = null, total = null, details = OptionalText(null, false), isWheelchair = false,
            action = { onOfferSelected(option) }, isFixedPrice = option.isFixedPrice,
            eta = option.eta?.let { "${(it + 59) / 60} ${context.getString(R.string.generic_min)}" },
        )
    }

    private fun onOfferSelected(option: Vehicle) {
        offerSelectedRef(option)
        dismissRef()
    }

    override fun requestDismiss() = dismissRef()

    companion object {
        const val PHASE_CONTENT = 0
        const val PHASE_LOADING = 2
    }
}
