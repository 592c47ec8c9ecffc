/*
 * Holds a vehicle list for a bottom sheet. Subclasses fill the plain `vehicles` list, then
 * `populateOffersLiveData` publishes a copy sorted by `eta` to observers and clears the loading
 * flag. `makeApiCall` is the other writer of that flag. `selectedFleet` changes only through
 * `setSelectedFleet`. Picking a vehicle passes it to `offerSelectedRef` and then closes the list
 * through `Navigator`, which `requestDismiss` also uses.
 */
package offers

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.actions.VehicleDismissedRef
import app.domain.fleet.FetchCurrentFleetsUseCaseImpl
import app.result.DataResultSuccess
import app.telretor.FetchCurrentSelectedTelreTorUseCaseImpl
import com.belronex.passengerapp.presentation.base.BaseViewModel
import configuration.ConfigurationRepository
import coupon.GetBookingCouponUseCase

import features.FeatureFlags
import fleet.Fleet
import fleet.Vehicle
import fleet.VehicleListResponse

import preferences.PreferencesStore
import resources.ResourceProvider
import result.DataResult
import session.SessionProvider
import system.EventBus
import system.NetworkMonitor
import tracking.AnalyticsTracker

/**
 * A vehicle list of a fleet: the fleets that [fetchCurrentFleetsUseCase] holds (the first is the one selected), the
 * vehicle types of the fleet asked for ([vehicles], soonest first in [offers]); a tap on one hands it to [offerSelectedRef]
 * and the list closes ([vehicleDismissedRef]).
 */
@Suppress("LongParameterList", "UnusedPrivateProperty")
abstract class OffersBaseViewModel(
    application: Application,
    private val fetchCurrentFleetsUseCase: FetchCurrentFleetsUseCaseImpl,
    protected val fetchTelreTorUseCase: FetchCurrentSelectedTelreTorUseCaseImpl,
    sessionProvider: SessionProvider,
    analyticsTracker: AnalyticsTracker,
    getBookingCouponUseCase: GetBookingCouponUseCase,
    preferencesStore: PreferencesStore,
    featureFlags: FeatureFlags,
    resourceProvider: ResourceProvider,
    eventBus: EventBus,
    networkMonitor: NetworkMonitor,
    configurationRepository: ConfigurationRepository,
    private val offerSelectedRef: (Vehicle) -> Unit,
    private val vehicleDismissedRef: VehicleDismissedRef,
) : BaseViewModel(application) {

    /**
     * Subclasses decide what each of the three taps does; this class does not call them.
     */
    abstract fun onTapPrimary()

    abstract fun onTapSecondary()

    abstract fun onTapTertiary()

    /**
     * A plain list that is not observed: edits reach `offers` only when `populateOffersLiveData`
     * runs.
     */
    val vehicles = mutableListOf<Vehicle>()
    val offers = MutableLiveData<List<Vehicle>>()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Only `setSelectedFleet` writes it. `getCurrentSelectedFleet` reads the fleets afresh and
     * leaves this field untouched.
     */
    var selectedFleet: Fleet? = null
        private set

    /** Leaves the list. */
    inner class Navigator {
        fun navigateBack() = vehicleDismissedRef()
    }

    val navigator = Navigator()

    /** The list's phase: 2 while it loads. */
    fun makeApiCall(phase: Int) = isLoading.postValue(phase == 2)

    /**
     * The result is null when the fetch is not a `DataResultSuccess` or its fleet list is empty;
     * otherwise it is the first fleet.
     */
    suspend fun getCurrentSelectedFleet(): Fleet? =
        (fetchCurrentFleetsUseCase.fetchCurrentFleets() as? DataResultSuccess)?.data?.fleets?.firstOrNull()

    fun setSelectedFleet(fleet: Fleet) {
        selectedFleet = fleet
    }

    /** The vehicle types of the fleet [fleetId]. */
    suspend fun FetchCurrentSelectedTelreTorUseCaseImpl.fetchTelreTor(fleetId: String): DataResult<VehicleListResponse> =
        (fetchFleet(fleetId) as? DataResultSuccess)?.let { DataResult.Success(VehicleListResponse(it.data.vehicleOptions)) }
            ?: DataResult.Error(errors.ValidationError("No fleet $fleetId"))

    fun populateOffersLiveData() {
        // `sortedBy` returns a new list, so `vehicles` keeps its own order. `postValue` lets this
        // run off the main thread, and observers see the sorted list and the cleared flag on a
        // later main-thread pass.
        offers.postValue(vehicles.sortedBy { it.eta })
        isLoading.postValue(false)
    }

    fun onOfferSelected(vehicle: Vehicle) {
        // The callback runs before the list closes, so the choice is handed on even though the
        // sheet then goes away.
        offerSelectedRef(vehicle)
        navigator.navigateBack()
    }

    /**
     * A dismiss request closes the list the same way a selection does, but no vehicle is passed
     * on.
     */
    override fun requestDismiss() = navigator.navigateBack()
}
