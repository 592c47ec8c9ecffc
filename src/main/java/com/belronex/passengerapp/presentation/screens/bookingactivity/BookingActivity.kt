package com.belronex.passengerapp.presentation.screens.bookingactivity

import androidx.compose.runtime.Composable
import android.os.Bundle
import android.view.View
import app.booking4.BookingActivityViewState
import app.booking4.BookingMapState
import app.booking4.ComposeSnapshotView
import androidx.compose.runtime.collectAsState
import android.view.ViewGroup
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.booking4.BookingMarkerClickListener
import app.booking4.createDriverMarkerCoroutine
import app.map.markers.DriverMapMarkerOptions
import app.location.Coordinates
import app.map.model.GoogleFleetSession
import app.map.model.MapMarkerModel
import app.map.model.ViaMapMarkerModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.core.view.doOnAttach
import androidx.navigation.fragment.NavHostFragment
import app.booking4.BookingBaseActivity
import app.booking4.BookingViewModel
import app.booking4.MarkerUpdater
import app.liveevent.Event
import app.event.Action
import app.booking4.BookingBackStackListener
import app.booking4.BookingNavListener
import app.booking4.BookingNavigationEvent
import app.booking4.BookingSheetRunnable
import app.booking4.setupLiveDataObservers
import app.booking4.BottomSheetPeekRunnable
import app.booking4.MapSetupHandler
import app.pickup.ViewModelBottomSheetFragment
import app.booking4.SetupLiveDataObservers
import app.theme.PassengerTheme
import com.belronex.taxis1010.R
import cache.PreBookingCache
import com.belronex.passengerapp.PassengerAppApplication
import coordinator.UrlOpener
import navigator.UrlLauncher
import passenger.placebooking.DialogScheduler
import passenger.placebooking.PlaceBookingCoordinatorImpl
import app.deliveryorder.DeliveryStart
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerController
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.ActivityBookingBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The main screen: the map, with the booking steps in a bottom sheet over it and the menu drawer
 * around it (see MenuBaseActivity). The launcher opens it for a signed-in user.
 */
class BookingActivity : BookingBaseActivity<BookingViewModel>() {

    lateinit var binding: ActivityBookingBinding

    lateinit var bottomSheetBehaviour: BlockableBottomSheetBehaviour<View>

    /** The map once it is ready; null before. */
    var consumerMap: ConsumerGoogleMap? = null

    var consumerController: ConsumerController? = null

    /** Google Pay's payment sheet answers the activity; the sheet's page that asked for it reads the answer. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)?.childFragmentManager?.fragments?.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    /** The booking flow's router, which the sheet's pages open their next steps through. */
    val coordinator by lazy {
        val app = application as PassengerAppApplication
        PlaceBookingCoordinatorImpl(
            PreBookingCache(), PreBookingCache(), app.bookingRepository,
            getBookingStateUseCase = viewModel.bookingFlow, urlOpener = UrlOpener { UrlLauncher(app).launch(it) },
            activityProvider = app.contextProvider, deliveryController = DeliveryStart(this),
            scheduler = DialogScheduler(app.contextProvider),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_booking, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST")
        bottomSheetBehaviour = BottomSheetBehavior.from(binding.sheetContainer) as BlockableBottomSheetBehaviour<View>
        binding.menuButtonComposeView.setContent {
            PassengerTheme.ProvideTheme { MenuButton(onClick = MenuButtonClickAction(this)) }
        }
        // The screen's banners over the map, one above the other.
        @Suppress("UNCHECKED_CAST")
        binding.bannersComposeView.setContent {
            PassengerTheme.ProvideTheme {
                androidx.compose.foundation.layout.Column {
                    for (content in listOf(BookingBannerContent(this@BookingActivity), BookingDialogContent(this@BookingActivity), BookingOverlayContent(this@BookingActivity), BookingPanelContent(this@BookingActivity))) {
                        (content as @Composable () -> Unit)()
                    }
                    // The pickup marker's panel, from the map model's pickup.
                    val viewState = viewModel.locationFlow.map { BookingActivityViewState(pickupMarker = it.pickupMarker ?: BookingActivityViewState().pickupMarker) }.collectAsState(BookingActivityViewState())
                    (BookingActivityStateContent(viewState) as @Composable () -> Unit)()
                }
            }
        }
        setupSheet()
        viewModel.favouritesRepository = app.tipping.PostTripTipNavigator(this)
        // Read before the rating link is acted on, which consumes the link.
        @Suppress("DEPRECATION")
        val linkedRide = (intent.getParcelableExtra<Action>("EXTRA_NAVIGATION_PARAMS") as? Action.ElnoVia)?.takeIf { savedInstanceState == null }
        if (savedInstanceState == null) rating.RatingViewModels.openLinkedRating(this)
        val mapSetupHandler = MapSetupHandler(this)
        viewModel.fareEstimateState.observe(this) { mapSetupHandler(it) }
        lifecycleScope.launch { SetupLiveDataObservers.setupLiveDataObservers(this@BookingActivity) }
        lifecycleScope.launch { showDriversAround() }
        lifecycleScope.launch { setupLiveDataObservers() }
        // The booking flow's navigation goes to the coordinator; the menu shows the badge of the bookings under way.
        viewModel.bookingNavigation.observe(this) { event ->
            when (val content = event.getContentIfNotHandled()) {
                is Action -> lifecycleScope.launch { coordinator.onAction(content) }
                BookingNavigationEvent.Back -> onBackPressedDispatcher.onBackPressed()
                BookingNavigationEvent.PickupMapPinSelectedEvent -> coordinator.showBooking()
            }
        }
        viewModel.snackbarState.observe(this) { menuViewModel.showBookingsBadge(it) }
        viewModel.uiActions.observe(this) { if (it.getContentIfNotHandled() == booking.BookingUiAction.ShowResult) viewModel.moveCameraToPickup() }
        // A ride tracking link that opened the app opens its booking's tracking through the coordinator,
        // once the menu's composition has placed the sheet's nav host in the window, where the coordinator finds it.
        linkedRide?.let { binding.root.doOnAttach { _ -> lifecycleScope.launch { coordinator.onAction(it) } } }
    }

    /**
     * The booking steps in the bottom sheet, from the booking graph's start (the pickup sheet); each
     * page the sheet shows sets its resting height once laid out.
     */
    private fun setupSheet() {
        val navHost = supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment
        navHost.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is ViewModelBottomSheetFragment<*>) v.post(BottomSheetPeekRunnable(this@BookingActivity, f, v))
            }
        }, false)
        navHost.navController.setGraph(R.xml.nav_graph_booking, Bundle())
        // Each page, once shown (the page's transaction runs first), sets the sheet's drag, the back
        // banner and the location state; a changed back stack resets the page state.
        val navListener = BookingNavListener(this)
        navHost.navController.addOnDestinationChangedListener { controller, destination, arguments ->
            binding.root.post { navListener.onDestinationChanged(controller, destination, arguments) }
        }
        navHost.childFragmentManager.addOnBackStackChangedListener(BookingBackStackListener(this))
        viewModel.bottomSheetPeekReady.observe(this) { updateMapBottomMargin() }
    }

    /** Keeps the map's content clear of the bottom sheet's resting height. */
    fun updateMapBottomMargin() {
        consumerMap?.setPadding(0, 0, 0, bottomSheetBehaviour.peekHeight)
    }

    /** What the map shows for the booking: its markers, route and driver. */
    val mapMarkers = BookingMapState()

    /** Clickable markers run the action their tag holds. */
    val stateHolder: GoogleMap.OnMarkerClickListener = BookingMarkerClickListener(0)

    /** Where the camera last settled after the user moved the map. */
    var lastLatLng: LatLng? = null

    /** The fleet session shown on the map, null when none. */
    var activeFleetSession: GoogleFleetSession? = null

    /** Options for the trip vehicle's marker while a session is shown, null for the default. */
    var pendingMarkerOptions: MarkerOptions? = null

    var isLoadingShown = false

    val consumerSdkController: ConsumerController? get() = consumerController

    fun setLoadingState(isLoading: Boolean) { isLoadingShown = isLoading }

    /**
     * Applies the sheet's page state, a [BottomSheetBehavior] state: expanded opens the sheet in full
     * (BookingSheetRunnable); null puts it back at rest.
     */
    fun applyPageState(state: Int?) {
        if (state == BottomSheetBehavior.STATE_EXPANDED) runOnUiThread(BookingSheetRunnable(this, 1))
        else bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun hasActiveSession(): Boolean = activeFleetSession != null

    /** The page the bottom sheet shows, null while it shows none. */
    fun currentPageFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)
            ?.childFragmentManager?.primaryNavigationFragment

    /** The top of the map that the menu button covers. */
    fun computeMapPeekHeight(): Int = binding.menuButtonComposeView.height

    /** The bottom of the map that the sheet covers at rest. */
    fun computePeekHeight(): Int = bottomSheetBehaviour.peekHeight

    fun setPickupMarker(model: MapMarkerModel?) {
        mapMarkers.pickupMarker = placeMarker(mapMarkers.pickupMarker, model)
    }

    fun setDestinationMarker(model: MapMarkerModel?) {
        mapMarkers.dropoffMarker = placeMarker(mapMarkers.dropoffMarker, model)
    }

    fun setNearbyMarker(model: MapMarkerModel?) {
        mapMarkers.stopMarker = placeMarker(mapMarkers.stopMarker, model)
    }

    /** Each stop with a position gets a marker titled with its number; the tag is the stop. */
    fun setStopMarkers(stops: List<ViaMapMarkerModel>?) {
        mapMarkers.extraMarkers.forEach { it.remove() }
        mapMarkers.extraMarkers.clear()
        stops?.forEach { stop ->
            val position = stop.position ?: return@forEach
            consumerMap?.addMarker(MarkerOptions().position(LatLng(position.latitude, position.longitude)).title(stop.number.toString()))
                ?.let { marker -> marker.tag = stop; mapMarkers.extraMarkers += marker }
        }
    }

    fun clearRoutes() {
        mapMarkers.routePolyline?.remove()
        mapMarkers.routePolyline = null
        mapMarkers.zonePolygons?.forEach { it.remove() }
        mapMarkers.zonePolygons = null
    }

    /** Makes the driver markers' options: the car icon, scaled, at a position and bearing. */
    internal val mapHelperLazy = lazy { DriverMapMarkerOptions(this) }

    internal val mapHelper: DriverMapMarkerOptions get() = mapHelperLazy.value

    /**
     * The assigned driver's car at its location, turned to its heading, with the icon at [label]
     * when it has one; none without a location.
     */
    suspend fun updateDriverMarker(location: Coordinates?, heading: Float?, label: String?) {
        if (location == null) {
            mapMarkers.driverMarker?.remove()
            mapMarkers.driverMarker = null
        } else {
            createDriverMarkerCoroutine(this, location, heading, label)
        }
    }

    /**
     * Takes the booking's markers and routes off the map; [clearSession] forgets the shown fleet
     * session, [clearDriver] also removes the driver's car.
     */
    fun resetMap(clearSession: Boolean = false, clearDriver: Boolean = true) {
        setPickupMarker(null)
        setDestinationMarker(null)
        setNearbyMarker(null)
        setStopMarkers(null)
        clearRoutes()
        if (clearDriver) {
            mapMarkers.driverMarker?.remove()
            mapMarkers.driverMarker = null
        }
        if (clearSession) activeFleetSession = null
    }

    /** A visible model with coordinates replaces [old] by a marker at them; otherwise none. */
    private fun placeMarker(old: Marker?, model: MapMarkerModel?): Marker? {
        old?.remove()
        val coordinates = model?.coordinates ?: return null
        if (!model.style.visible) return null
        return consumerMap?.addMarker(MarkerOptions().position(LatLng(coordinates.latitude, coordinates.longitude)).title(model.text))
            ?.also { it.tag = model; drawMarkerIcon(it, model) }
    }

    /** The marker's icon is its model as Compose draws it ([ComposeSnapshotView]), once laid out. */
    private fun drawMarkerIcon(marker: Marker, model: MapMarkerModel) {
        val root = binding.root as ViewGroup
        lateinit var snapshot: ComposeSnapshotView
        snapshot = ComposeSnapshotView(this, model, { !isDestroyed }) { bitmap ->
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            root.post { root.removeView(snapshot) }
        }
        root.addView(snapshot)
    }

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun viewModelOf(activity: BookingActivity): BookingViewModel = activity.viewModel
    }

    /**
     * The drivers around in the view model's map model, each a car on the map that glides to where
     * its driver moves; a driver who leaves the list leaves the map.
     */
    private suspend fun showDriversAround() {
        val markerUpdater = MarkerUpdater(this)
        viewModel.locationFlow.map { it.driversAround }.distinctUntilChanged().collect { markerUpdater(Event(it)) }
    }
}
