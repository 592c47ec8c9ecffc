/*
 * Drives a vehicle list screen for editing a prebooking. Tap callbacks forward fixed events
 * through a messenger, and loadVehicleList fetches vehicles for a fleet on the IO dispatcher. On
 * success the results go into the inherited vehicles list and the offers LiveData; on error the
 * screen gets an error event and navigates back. Every constructor dependency except dialogAction
 * is passed straight to OffersBaseViewModel, which holds the shared state these methods use.
 */
package garsadex

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.actions.VehicleDismissedRef
import com.belronex.passengerapp.presentation.base.ViewModelHelper
import configuration.ConfigurationRepository
import coupon.GetBookingCouponUseCase
import app.domain.fleet.FetchCurrentFleetsUseCaseImpl
import errors.ErrorMessage
import features.FeatureFlags
import fleet.VehicleListResponse
import app.telretor.FetchCurrentSelectedTelreTorUseCaseImpl
import livedata.Event
import messaging.BannerMessenger
import messaging.ProfileRefreshSource
import offerevents.PrimaryTapEvent
import offerevents.SecondaryTapEvent
import offerevents.TertiaryTapEvent
import offers.OffersBaseViewModel
import preferences.PreferencesStore
import resources.ResourceProvider
import result.DataResult
import session.SessionProvider
import system.EventBus
import system.NetworkMonitor
import tracking.AnalyticsTracker

class HistoryEditPrebookingVehicleListViewModel(
    application: Application,
    dialogAction: ProfileRefreshSource,
    fetchCurrentSelectedTelreTorUseCaseImpl: FetchCurrentSelectedTelreTorUseCaseImpl,
    fetchCurrentFleetsUseCaseImpl: FetchCurrentFleetsUseCaseImpl,
    sessionProvider: SessionProvider,
    analyticsTracker: AnalyticsTracker,
    getBookingCouponUseCase: GetBookingCouponUseCase,
    preferencesStore: PreferencesStore,
    featureFlags: FeatureFlags,
    resourceProvider: ResourceProvider,
    eventBus: EventBus,
    networkMonitor: NetworkMonitor,
    configurationRepository: ConfigurationRepository,
    offerSelectedRef: (fleet.Vehicle) -> Unit,
    vehicleDismissedRef: VehicleDismissedRef
) : OffersBaseViewModel(
    application,
    fetchCurrentFleetsUseCaseImpl,
    fetchCurrentSelectedTelreTorUseCaseImpl,
    sessionProvider,
    analyticsTracker,
    getBookingCouponUseCase,
    preferencesStore,
    featureFlags,
    resourceProvider,
    eventBus,
    networkMonitor,
    configurationRepository,
    offerSelectedRef,
    vehicleDismissedRef
) {

    /**
     * Keeps the ProfileRefreshSource under its BannerMessenger type, so the tap handlers can
     * dispatch banner events through it.
     */
    private val dialogAction: BannerMessenger = dialogAction

    /**
     * Each tap handler dispatches one fixed event object through ViewModelHelper, using this view
     * model and dialogAction.
     */
    override fun onTapPrimary() {
        ViewModelHelper.dispatch(this, dialogAction, PrimaryTapEvent)
    }

    override fun onTapSecondary() {
        ViewModelHelper.dispatch(this, dialogAction, SecondaryTapEvent)
    }

    override fun onTapTertiary() {
        ViewModelHelper.dispatch(this, dialogAction, TertiaryTapEvent)
    }

    /**
     * Here we get current selected fleet and we fetch vehicle list for particular fleet.
     *
     * @param fleetId is used to make api call to fetch vehicles data
     */
    fun loadVehicleList(fleetId: String) {
        // Called synchronously before the launch, so it happens on the caller's thread before any
        // fetch work begins.
        makeApiCall(2)
        // Runs in the view model scope on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) { loadVehicleListAsync(fleetId) }
    }

    /**
     * Runs on whatever dispatcher it is launched on; loadVehicleList runs it on IO.
     */
    private suspend fun loadVehicleListAsync(fleetId: String) {
        // With no selected fleet it returns quietly: no fetch, no error event and no navigation.
        val selectedFleet = getCurrentSelectedFleet() ?: return
        // The passed fleetId drives the request, not the selected fleet.
        val result = fetchTelreTorUseCase.fetchTelreTor(fleetId)
        // A result that is neither Success nor Error changes nothing here.
        if (result is DataResult.Success<*>) {
            // Clearing before adding replaces the list instead of appending, so a repeat load
            // keeps only the latest response; the cast throws if the success value is not a
            // VehicleListResponse.
            vehicles.clear()
            vehicles.addAll((result.value as VehicleListResponse).vehicles)
            // The selected fleet is set and the vehicles filled before offers are populated, so
            // the offers are built from this response.
            setSelectedFleet(selectedFleet)
            populateOffersLiveData()
        } else if (result is DataResult.Error) {
            // postValue is needed because this runs on IO; the screen then navigates back.
            errorLiveData.postValue(Event(ErrorMessage()))
            navigator.navigateBack()
        }
    }
}
