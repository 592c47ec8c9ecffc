/*
 * Drives the booking screen end to end on Robolectric. Each test seeds a BackendServer's state
 * maps under the key "token", signs in with that same token, and lets the launcher open the
 * booking activity. It then acts through Compose semantics, the view model or the navigation
 * controller. Results arrive asynchronously, and each kind is waited on in its own way:
 * compose.waitUntil for UI, runMainLooperUntil for state that main-looper coroutines set, and
 * runClockUntil where delayed work needs the looper clock moved on. Every activity controller is
 * recorded so that tearDown can end its lifecycle before the server stops.
 */
package com.belronex.passengerapp

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.actions.AddToCalendarRef
import app.booking4.BookingViewModel
import app.event.AppState
import he.UrlConfig
import app.banner.BannerAction
import app.banner.BannerState
import model.IconBadge
import app.booking4.updateMapState
import app.map.model.DriverMarkerModel
import app.map.model.MapModel
import backend.couponState
import backend.BackendServer
import calendar.CalendarEventModel
import backend.FavouriteRecord
import backend.PassengerMessageRecord
import backend.pickupState
import backend.addressState
import backend.bookingState
import backend.liveLocationState
import backend.mainScreenState
import app.booking.ActiveBookingRepositoryImpl
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressStartAction
import androidx.lifecycle.ViewModelProvider
import addresssearch.AddressForOfferViewModel
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavController
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
import com.belronex.taxis1010.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap
import geo.Coordinates
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import livelocation.LiveLocationRepositoryImpl
import livelocation.LiveLocationStoredStatus
import java.time.Duration
import app.addresssearch.AddressContentState
import app.addresssearch.AddressFieldState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import session.SessionManager
import com.belronex.passengerapp.presentation.screens.rating.BookingRatingFragment

/**
 * Under AndroidJUnit4 these tests run on Robolectric, whose shadows simulate the location fix, the
 * granted permission and the main looper.
 */
@RunWith(AndroidJUnit4::class)
class BookingActivityTest {

    /**
     * The empty rule launches no activity itself; it finds the Compose content of the activity
     * that the launcher starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Strings are looked up through the application so that assertions match the text the screen
     * resolves.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * A new server is assigned before each test, so seeded state never carries over between tests.
     */
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer().start()
    }

    /**
     * Filled by the launcher step and by bookingActivityWithItsMap, so each activity built in a
     * test is torn down afterwards.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // Each controller came from setup() and so is resumed; pause, stop and destroy walk it
        // back in lifecycle order.
        controllers.forEach { it.pause().stop().destroy() }
        // Destroying writes compose state; the main looper runs what that posts before Robolectric
        // drops the looper's queue, or compose's main dispatcher stays waiting on it for later tests.
        shadowOf(Looper.getMainLooper()).idle()
        // The server goes last, once every activity is destroyed and the looper has run what they
        // posted.
        server.stop()
    }

    /** Signs in, starts the launcher and opens the screen it sends the user to, once its map is ready. */
    private fun bookingActivityFromLauncher(): BookingActivity {
        // "token" is also the key under which tests seed backend state, so the seeded favourites,
        // bookings and sharing entries belong to this session.
        SessionManager(app).apply {
            signIn("+441234567890", "token")
            updateNames("Ada", "Lovelace", "")
            // The menu header asserts these names, and the terms event is set here, before the
            // launcher is built.
            update(events.TermsAcceptedEvent)
        }
        // setup() carries the launcher through create, start and resume, which is when it starts
        // the next activity.
        controllers += Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // Takes the intent that the launcher started; the !! fails the test if it started none.
        val next = awaitNextStartedActivity()!!
        assertEquals(BookingActivity::class.java.name, next.component!!.className)
        // Passes the controllers list so that the activity built from this intent is also torn
        // down in tearDown.
        return compose.bookingActivityWithItsMap(next, controllers)
    }

    /** Runs the main looper, where the screen's coroutines resume, until [condition] holds; five seconds at most. */
    private fun runMainLooperUntil(condition: () -> Boolean) {
        // Overrunning the deadline fails through the assertion below instead of hanging the run.
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("Condition not met in 5 s", System.currentTimeMillis() < deadline)
            // idle() runs only what is already queued on the main looper; it does not advance the
            // clock, so delayed work waits for runClockUntil.
            shadowOf(Looper.getMainLooper()).idle()
            // The pause gives work off the main thread, such as server responses, time to post its
            // results before the next check.
            Thread.sleep(10)
        }
    }

    /**
     * Tests that skip this helper run without the location permission and without a fix.
     */
    private fun deviceAt(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            // Stamped with the current time rather than the Location default of zero.
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .simulateLocation(location)
    }

    private fun openMenu() {
        compose.onNodeWithContentDescription(app.getString(R.string.menu_button_accessibility)).performClick()
        // Advancing the Compose clock two seconds lets the drawer finish opening before the next
        // node lookup.
        compose.mainClock.advanceTimeBy(2000)
    }

    private fun openShareDialog() {
        openMenu()
        // The share entry is clicked inside the open drawer, then the clock is advanced again so
        // the dialog can settle.
        compose.onNodeWithText(app.getString(R.string.menu_screen_button_share_location)).performClick()
        compose.mainClock.advanceTimeBy(2000)
    }

    @Test
    fun menuOpensAndEachEntryStartsItsScreen() {
        val activity = bookingActivityFromLauncher()

        openMenu()
        // The drawer state is read from the menu view model, not from the UI.
        assertTrue(activity.menuViewModel.state.value.isDrawerOpen)
        compose.onNodeWithText("Ada Lovelace").assertExists()

        val screens = "com.belronex.passengerapp.presentation.screens"
        // Pairs each menu label with the full class name its intent must carry.
        listOf(
            R.string.menu_screen_button_profile to "$screens.profile.presentation.ProfileActivity",
            R.string.menu_screen_button_history to "$screens.history.presentation.HistoryActivity",
            R.string.menu_screen_button_payment_methods to "$screens.payments.presentation.ManagePaymentMethodsFlowActivity",
            R.string.menu_screen_button_favourites to "$screens.settings.SettingsActivity",
            R.string.menu_screen_button_coupons to "$screens.coupon.presentation.ManageCouponsFlowActivity",
            R.string.menu_screen_button_tips to "$screens.tips.presentation.TipsActivity",
            R.string.menu_screen_button_questions to "$screens.questions.presentation.QuestionsFlowActivity",
            R.string.menu_screen_button_about to "$screens.about.presentation.AboutActivity",
        ).forEach { (label, activityClass) ->
            openMenu()
            compose.onNodeWithText(app.getString(label)).performClick()
            // The started intent is compared by component class name, so the entry must start
            // exactly that activity.
            assertEquals(activityClass, awaitNextStartedActivity()!!.component!!.className)
            assertFalse(activity.menuViewModel.state.value.isDrawerOpen)
        }
    }

    @Test
    fun shareLiveLocationSendsWhereTheDeviceIs() {
        deviceAt(51.5007, -0.1246)
        bookingActivityFromLauncher()

        openShareDialog()
        compose.onNodeWithText(app.getString(R.string.ride_tracking_location_sharing_screen_share_location_button)).performClick()

        // The server's sharing map is read under its lock while the share request arrives.
        compose.waitUntil(15_000) { synchronized(server.liveLocationState) { "token" in server.liveLocationState.sharing } }
        // The stored pair must be the simulated fix, so the shared position came from the device.
        assertEquals(51.5007 to -0.1246, server.liveLocationState.sharing["token"])
        openShareDialog()
        // Reopening the dialog now offers to keep sharing, which shows that the screen knows
        // sharing is on.
        compose.onNodeWithText(app.getString(R.string.live_location_sharing_screen_keep_sharing_location_button)).assertExists()
    }

    @Test
    fun notSharingStoresTheChoiceAndTheBackendDropsThePassenger() {
        deviceAt(51.5007, -0.1246)
        // Seeds an active share so that the dialog offers to stop it; the stored pair's values do
        // not matter.
        synchronized(server.liveLocationState) { server.liveLocationState.sharing["token"] = 1.0 to 2.0 }
        bookingActivityFromLauncher()

        openShareDialog()
        compose.onNodeWithText(app.getString(R.string.ride_tracking_location_sharing_screen_stop_sharing_location_button)).performClick()

        // Done once the backend has removed the passenger's entry.
        compose.waitUntil(15_000) { synchronized(server.liveLocationState) { "token" !in server.liveLocationState.sharing } }
        // A new repository over the app's backend API reads the stored status, so STOPPED must
        // have been persisted, not just held by the view model.
        assertEquals(LiveLocationStoredStatus.STOPPED, runBlocking { LiveLocationRepositoryImpl(app, (app as PassengerAppApplication).backend.api()).currentStatus() })
    }

    @Test
    fun backClosesTheOpenMenuBeforeLeaving() {
        val activity = bookingActivityFromLauncher()
        openMenu()

        // The first back only closes the drawer; the activity must not start finishing.
        activity.onBackPressed()
        assertFalse(activity.menuViewModel.state.value.isDrawerOpen)
        assertFalse(activity.isFinishing)
        // With the drawer closed, back leaves the screen.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun readyMapShowsTheDeviceAndThePickupGoesWhereTheDeviceIs() {
        deviceAt(51.5007, -0.1246)
        val activity = bookingActivityFromLauncher()

        // The permission granted in deviceAt lets the map show the device's location.
        assertTrue(activity.consumerMap!!.myLocationShown)
        // first waits past any early emission that has no pickup marker yet.
        val pickup = runBlocking { activity.viewModel.locationFlow.first { it.pickupMarker != null }.pickupMarker!! }
        assertEquals(Coordinates(51.5007, -0.1246), pickup.coordinates)
    }

    @Test
    fun withoutLocationPermissionTheMapShowsNoDeviceAndNoPickup() {
        // No deviceAt call here, so the app holds no location permission and has no fix.
        val activity = bookingActivityFromLauncher()

        assertFalse(activity.consumerMap!!.myLocationShown)
        // The first emission already lacks a pickup marker; with no permission, none is expected.
        assertEquals(null, runBlocking { activity.viewModel.locationFlow.first() }.pickupMarker)
        // The first location's step still needed is the permission.
        runMainLooperUntil { activity.viewModel.mutableStateFlow.value.permissionRequired != null }
    }

    @Test
    fun theSheetShowsThePickupWithTheFavouritesTheBackendHolds() {
        synchronized(server.pickupState) {
            // The third favourite has an empty address, which the last assertion of this test
            // expects to be left off the sheet.
            server.pickupState.favourites["token"] = mutableListOf(
                FavouriteRecord("1", "Gym", "1 Mill Lane", "CUSTOM"),
                FavouriteRecord("2", "Home", "2 Elm Street", "HOME"),
                FavouriteRecord("3", "Nowhere", "", "CUSTOM"),
            )
        }
        val activity = bookingActivityFromLauncher()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment
        // The pickup sheet is the nav host's page when the screen opens.
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is PickupAddressFragment)
        // Waits for one favourite's address, which shows that the backend list reached the sheet.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("2 Elm Street").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Gym").assertExists()
        // A favourite with an empty address is not shown.
        compose.onNodeWithText("Nowhere").assertDoesNotExist()

        // Turned, the screen is built again from its saved state with the sheet on it.
        val turned = controllers.last().recreate().get() as BookingActivity
        val turnedHost = turned.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment
        // After recreation the nav host again holds the pickup sheet, restored from saved state.
        assertTrue(turnedHost.childFragmentManager.primaryNavigationFragment is PickupAddressFragment)
    }

    @Test
    fun theSheetsTripPanelSaysWhenNoAddressIsKnownNearThePickup() {
        // With no addresses on the server, the lookup near the pickup finds nothing.
        synchronized(server.addressState) { server.addressState.addresses.clear() }
        deviceAt(51.5040, -0.1270)
        bookingActivityFromLauncher()

        // The not-found text must appear in place of an address.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.addresses_screen_addressNotFound)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun thePickupFieldShowsTheAddressNearestThePickup() {
        deviceAt(51.5040, -0.1270)
        val activity = bookingActivityFromLauncher()

        // The field first shows the address nearest the simulated fix.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("10 Downing Street, London").fetchSemanticsNodes().isNotEmpty() }
        // The map settled elsewhere: the field follows the pickup.
        activity.viewModel.onMapMoved(51.5236, -0.1580, false, false)
        // The field follows onMapMoved to the new pin's nearest address.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("221B Baker Street, London").fetchSemanticsNodes().isNotEmpty() }
        // The old address is replaced, not kept beside the new one.
        compose.onNodeWithText("10 Downing Street, London").assertDoesNotExist()
    }

    @Test
    fun theWhereToPromptOpensTheAddressSearchWhichSetsTheDestination() {
        bookingActivityFromLauncher()

        // Tapping the where-to prompt opens the address search step.
        compose.onNodeWithText(app.getString(R.string.pickup_screen_label_anonymousEnterDestination)).performClick()
        // A node with a set-text action means the search field is on screen.
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("baker")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("221B Baker Street, London").fetchSemanticsNodes().isNotEmpty() }
        // Results are filtered by what was typed, so a non-matching address is absent.
        compose.onNodeWithText("Tower Bridge Road, London").assertDoesNotExist()
        compose.onNodeWithText("221B Baker Street, London").performClick()

        // The step has closed once no editable field remains.
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        // The picked address now shows on the sheet as the destination.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("221B Baker Street, London").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aDestinationOutsideTheCoveredAreaOpensTheNoCoverageStepInsteadOfTheOffer() {
        deviceAt(51.5007, -0.1246)
        bookingActivityFromLauncher()
        // Waiting for the pickup address first ensures the pickup is set before the destination is
        // picked.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("10 Downing Street, London").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText(app.getString(R.string.pickup_screen_label_anonymousEnterDestination)).performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("brighton")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Brighton Pier, Brighton").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Brighton Pier, Brighton").performClick()

        // The no-coverage step opens instead of the offer.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.address_no_coverage_title)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theSheetPulledUpSearchesTheDestinationTypedAndTheOnePickedOpensTheOffer() {
        deviceAt(51.5007, -0.1246)
        val activity = bookingActivityFromLauncher()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("10 Downing Street, London").fetchSemanticsNodes().isNotEmpty() }
        val nav = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment
        // Before the sheet is pulled up, no search field exists.
        compose.onNode(hasSetTextAction()).assertDoesNotExist()

        // The home panel's drag start pulls the sheet up, as the user's drag does.
        PickupAddressStartAction(nav.childFragmentManager.primaryNavigationFragment as PickupAddressFragment)()
        // Invoking the drag start action opens the search field without a touch gesture.
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("baker")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("221B Baker Street, London").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Tower Bridge Road, London").assertDoesNotExist()
        compose.onNodeWithText("221B Baker Street, London").performClick()

        // Picking a result navigates to the offer page.
        runMainLooperUntil { nav.navController.currentDestination?.id == R.id.nav_graph_booking_offer }
        // ViewModelProvider(activity) returns the activity-scoped instance, which holds the picked
        // destination.
        assertEquals("221B Baker Street, London", ViewModelProvider(activity)[AddressForOfferViewModel::class.java].destinationAddress.value?.description)
    }

    @Test
    fun theAddressSearchTakesThreeStopsRefusesAFourthAndRemovesOne() {
        bookingActivityFromLauncher()
        compose.onNodeWithText(app.getString(R.string.pickup_screen_label_anonymousEnterDestination)).performClick()
        // The add-stop control shows once the search step is ready.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.address_search_add_stop)).fetchSemanticsNodes().isNotEmpty() }
        // Counts stops by their remove buttons, one per stop.
        val stops = { compose.onAllNodesWithText(app.getString(R.string.address_search_remove_stop)).fetchSemanticsNodes().size }

        // Four taps, but only three stops are accepted.
        repeat(4) { compose.onNodeWithText(app.getString(R.string.address_search_add_stop)).performClick() }
        compose.waitForIdle()
        assertEquals(3, stops())

        // Index 1 removes the middle stop.
        compose.onAllNodesWithText(app.getString(R.string.address_search_remove_stop))[1].performClick()
        compose.waitForIdle()
        // One fewer remove button means that stop is gone.
        assertEquals(2, stops())
    }

    @Test
    fun aStopInFocusTakesTheFavouriteTappedAndTheStepStaysOpen() {
        // One favourite is enough for the stop to take.
        synchronized(server.pickupState) { server.pickupState.favourites["token"] = mutableListOf(FavouriteRecord("1", "Gym", "1 Mill Lane", "CUSTOM")) }
        bookingActivityFromLauncher()
        compose.onNodeWithText(app.getString(R.string.pickup_screen_label_anonymousEnterDestination)).performClick()
        // The favourite must be listed before a field takes focus.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Gym").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText(app.getString(R.string.address_search_add_stop)).performClick()
        // Clicking the empty stop field gives it focus, so the next pick goes to the stop.
        compose.onNodeWithText(app.getString(R.string.address_search_stop)).performClick()
        // The tapped favourite fills the focused stop rather than the destination.
        compose.onNodeWithText("Gym").performClick()

        // The stop shows the favourite's address; the step stays open for the next field.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.address_search_stop)).fetchSemanticsNodes().isEmpty() }
        // An editable field remains, so the step is still open.
        compose.onNode(hasSetTextAction()).assertExists()
    }

    @Test
    fun anAddressSetBeforeIsOfferedAmongTheRecentsAndSetsTheDestinationAgain() {
        bookingActivityFromLauncher()
        val whereTo = app.getString(R.string.pickup_screen_label_anonymousEnterDestination)
        // Matches only clickable nodes that show this address, such as result rows.
        val baker = hasText("221B Baker Street, London") and hasClickAction()
        compose.onNodeWithText(whereTo).performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("baker")
        compose.waitUntil(15_000) { compose.onAllNodes(baker).fetchSemanticsNodes().isNotEmpty() }
        // Picking the result also records it for the recents list.
        compose.onNode(baker).performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }

        // Opened again with no text typed, the step offers the address among the recents.
        compose.onNodeWithText(whereTo).performClick()
        // With nothing typed, the address appears again, offered from the recents.
        compose.waitUntil(15_000) { compose.onAllNodes(baker).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(baker).performClick()
        // Picking the recent closes the step just as a search result does.
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aFavouriteOfTheAddressSearchBecomesTheDestination() {
        synchronized(server.pickupState) { server.pickupState.favourites["token"] = mutableListOf(FavouriteRecord("1", "Gym", "1 Mill Lane", "CUSTOM")) }
        bookingActivityFromLauncher()

        compose.onNodeWithText(app.getString(R.string.pickup_screen_label_anonymousEnterDestination)).performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The favourites load separately from the field, so they are waited on too.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Gym").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Gym").performClick()

        // Back on the sheet: the favourite's shortcut and the destination both show its address.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("1 Mill Lane").fetchSemanticsNodes().size == 2 }
        // The step has closed.
        compose.onNode(hasSetTextAction()).assertDoesNotExist()
    }

    @Test
    fun aPassengerMessageOfTheSessionAndPairPayShowOnTheSheet() {
        synchronized(server.pickupState) {
            // The message is seeded under the session token, so it belongs to this passenger.
            server.pickupState.messages["token"] = PassengerMessageRecord("Warning", "Road closed", "Meet the driver on Mill Lane")
            // Adding the token to the pair-pay set turns on that banner for this session.
            server.pickupState.pairPayPassengers += "token"
        }
        bookingActivityFromLauncher()

        // The message title and body both show on the sheet.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Road closed").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Meet the driver on Mill Lane").assertExists()
        // The pair-pay banner is found by its accessibility label.
        compose.waitUntil(15_000) {
            compose.onAllNodesWithContentDescription(app.getString(R.string.pair_pay_banner_label_accessibility)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun mapHoldsThePickupMarkerWhereTheDeviceIs() {
        deviceAt(51.5007, -0.1246)
        val activity = bookingActivityFromLauncher()

        val map = activity.consumerMap!!
        // Markers are added after the map is ready, so the test waits for one.
        runMainLooperUntil { map.markers.isNotEmpty() }
        // Only the pickup marker is on the map, and it is the object the activity holds.
        assertEquals(listOf(activity.mapMarkers.pickupMarker), map.markers)
        // The marker sits at the simulated fix.
        assertEquals(LatLng(51.5007, -0.1246), map.markers.single().position)
        assertTrue(map.myLocationShown)
        // Its icon is the marker as Compose draws it.
        compose.waitUntil(15_000) { (map.markers.single() as ConsumerGoogleMap.KeptMarker).iconSource is Bitmap }
    }

    @Test
    fun encodedRouteIsDrawnAsItsDecodedPoints() {
        val activity = bookingActivityFromLauncher()

        // The route arrives encoded; the map must end up with one polyline whose points match the
        // listed pairs.
        runBlocking { activity.viewModel.updateMapState(MapModel(encodedRoutePoints = "_p~iF~ps|U_ulLnnqC_mqNvxq`@")) }

        val map = activity.consumerMap!!
        // The polyline is drawn on the main looper after the state update.
        runMainLooperUntil { map.polylines.isNotEmpty() }
        // The points are whole 1e-5 degrees apart from rounding.
        assertEquals(
            listOf(3850000L to -12020000L, 4070000L to -12095000L, 4325200L to -12645300L),
            map.polylines.single().points.map { Math.round(it.latitude * 1e5) to Math.round(it.longitude * 1e5) },
        )
    }

    @Test
    fun assignedDriverIsDrawnAsTheCarTurnedToItsHeading() {
        val activity = bookingActivityFromLauncher()

        // A heading of 90 is given, so the car's rotation must take it.
        runBlocking { activity.viewModel.updateMapState(MapModel(driverMarker = DriverMarkerModel("d1", Coordinates(51.5, -0.12), 90f, null))) }

        val map = activity.consumerMap!!
        runMainLooperUntil { map.markers.isNotEmpty() }
        val car = map.markers.single() as ConsumerGoogleMap.KeptMarker
        // The car is the activity's driver marker, not a separate marker.
        assertEquals(activity.mapMarkers.driverMarker, car)
        assertEquals(LatLng(51.5, -0.12), car.position)
        // The marker's rotation is the driver's heading.
        assertEquals(90f, car.rotation)
        assertTrue(car.iconSource is Bitmap)
    }

    @Test
    fun driversAroundAreCarsThatGlideWhereTheirDriversMove() {
        val activity = bookingActivityFromLauncher()

        // No heading is given, so rotation must come from the car's movement.
        runBlocking { activity.viewModel.updateMapState(MapModel(driversAround = listOf(DriverMarkerModel("d1", Coordinates(51.5, -0.12), null, null)))) }
        val map = activity.consumerMap!!
        runMainLooperUntil { map.markers.isNotEmpty() }
        val car = map.markers.single() as ConsumerGoogleMap.KeptMarker
        // Each car is tagged with its driver's id, which ties later updates to the same marker.
        assertEquals("d1", car.tag)
        assertTrue(car.iconSource is Bitmap)

        // Same driver and latitude, but longitude grows from -0.12 to -0.11, so the car moves due
        // east.
        runBlocking { activity.viewModel.updateMapState(MapModel(driversAround = listOf(DriverMarkerModel("d1", Coordinates(51.5, -0.11), null, null)))) }
        // Ten seconds of looper clock let the glide finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // The same marker object moved; it was not replaced.
        assertEquals(listOf(car), map.markers)
        // The 0.01 tolerance on the rotation check below allows for the bearing not coming out at
        // exactly 90.
        assertEquals(LatLng(51.5, -0.11), car.position)
        // Heading east
        assertEquals(90f, car.rotation, 0.01f)

        // An empty MapModel lists no drivers around, so every car is removed.
        runBlocking { activity.viewModel.updateMapState(MapModel()) }
        runMainLooperUntil { map.markers.isEmpty() }
    }

    @Test
    fun theMapOpensAtTheCurrentBookingsPickup() {
        synchronized(server.bookingState) {
            // The current booking holds only a pickup address.
            server.bookingState.currentBookings["token"] =
                mapOf("pickupAddress" to mapOf("id" to "p1", "coordinates" to mapOf("latitude" to 51.47, "longitude" to -0.45)))
        }
        // The seeded 150 must come back as the refresh threshold.
        synchronized(server.bookingState) { server.bookingState.refreshDistances["token"] = 150.0 }
        val activity = bookingActivityFromLauncher()

        // The pickup state comes from the current booking's pickup.
        assertEquals(Coordinates(51.47, -0.45), activity.viewModel.pickupState!!.coordinates)
        val zoom = app.resources.getInteger(R.integer.default_map_zoom).toFloat()
        // The first camera move goes to the pickup at the app's default zoom resource.
        assertEquals(ConsumerGoogleMap.CameraMove("newLatLngZoom", listOf(LatLng(51.47, -0.45), zoom)), activity.consumerMap!!.cameraMoves.first())
        assertTrue(activity.viewModel.pickupReady.value)
        // The threshold is fetched after the pickup, so the test waits for it.
        runMainLooperUntil { activity.viewModel.refreshDistanceThreshold != null }
        assertEquals(150.0, activity.viewModel.refreshDistanceThreshold!!, 0.0)
    }

    @Test
    fun withoutACurrentBookingThePickupIsNotReadyAndTheMapOpensWhereItLikes() {
        val activity = bookingActivityFromLauncher()

        // With no current booking the pickup is not ready and the pickup state is null.
        assertFalse(activity.viewModel.pickupReady.value)
        assertEquals(null, activity.viewModel.pickupState)
        // No camera move centres the map on a pickup.
        assertTrue(activity.consumerMap!!.cameraMoves.none { it.method == "newLatLngZoom" })
    }

    private fun tapFavourite(name: String) {
        // Favourites load from the backend, so the helper waits for the name before it clicks.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(name).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(name).performClick()
    }

    @Test
    fun aTappedFavouriteReachesTheCoordinatorWhichOpensItsActions() {
        synchronized(server.pickupState) { server.pickupState.favourites["token"] = mutableListOf(FavouriteRecord("1", "Gym", "1 Mill Lane", "CUSTOM")) }
        val activity = bookingActivityFromLauncher()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment).navController

        tapFavourite("Gym")

        // The tap reaches the coordinator, which navigates to the favourite actions.
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_favourite_actions }
        // The tapped favourite is passed as the "favourite" argument, identified by its id.
        assertEquals("1", nav.currentBackStackEntry!!.arguments!!.getParcelable<DomainFavourite>("favourite")!!.id)
        // A closed step goes back to the page it came from.
        activity.coordinator.onPickupAddressDismissed()
        // Closing the step returns to the pickup page.
        runMainLooperUntil { nav.currentDestination?.id == R.id.pickup_address }
    }

    @Test
    fun aFavouriteLongPressedOnTheSheetBecomesTheDestination() {
        synchronized(server.pickupState) { server.pickupState.favourites["token"] = mutableListOf(FavouriteRecord("1", "Gym", "1 Mill Lane", "CUSTOM")) }
        bookingActivityFromLauncher()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Gym").fetchSemanticsNodes().isNotEmpty() }

        // A long press, unlike a tap, sets the favourite as the destination.
        compose.onNodeWithText("Gym").performTouchInput { longClick() }

        // The address step sets it and goes back: the shortcut and the destination both show its address.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("1 Mill Lane").fetchSemanticsNodes().size == 2 }
        // The step has already closed.
        compose.onNode(hasSetTextAction()).assertDoesNotExist()
    }

    @Test
    fun theCoordinatorPutsARideInTheCalendarAtItsDate() {
        val activity = bookingActivityFromLauncher()
        val date = java.time.ZonedDateTime.parse("2026-12-24T18:30:00Z")

        // The calendar ref calls the coordinator, which starts the calendar insert.
        AddToCalendarRef(activity.coordinator)(CalendarEventModel("Ride", date))

        // The insert is started at once, so the shadow's next started activity is read directly.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_INSERT, intent.action)
        // getLongExtra returns 0 when the extra is missing, so the begin time must be set and
        // equal the event time in epoch milliseconds.
        assertEquals(date.toInstant().toEpochMilli(), intent.getLongExtra(android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
    }

    /** Runs the main looper a second of its clock at a time, as the map-loaded pauses need, until [condition] holds. */
    private fun runClockUntil(condition: () -> Boolean) = runMainLooperUntil {
        // idleFor moves the looper clock forward, which delayed work needs and plain idle does not
        // give.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        condition()
    }

    @Test
    fun onceTheMapLoadsABookingUnderWayOpensRideTrackingAndBadgesTheMenu() {
        // Used both in the main-screen list and as the current booking.
        val underWay = mapOf("bookingId" to "b1", "status" to "DRIVER_ON_THE_WAY")
        synchronized(server.mainScreenState) {
            // The list also holds an upcoming booking, which must not be the one tracked.
            server.mainScreenState.bookings["token"] = mutableListOf(mapOf("bookingId" to "b0", "status" to "UPCOMING_BOOKING"), underWay)
        }
        synchronized(server.bookingState) { server.bookingState.currentBookings["token"] = underWay }
        val activity = bookingActivityFromLauncher()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment).navController

        // Ride tracking opens only after the map-loaded delay, hence the clock steps.
        runClockUntil { nav.currentDestination?.id == R.id.nav_graph_ride_tracking }
        // The active booking is the one under way, "b1".
        assertEquals("b1", (activity.viewModel.activeBookingRepository as ActiveBookingRepositoryImpl).activeBooking!!.bookingId)
        openMenu()
        // The menu carries the active bookings badge.
        compose.onNodeWithContentDescription(app.getString(R.string.menu_badge_active_bookings)).assertExists()
    }

    private fun address(id: String, latitude: Double, longitude: Double) =
        mapOf("id" to id, "description" to id, "coordinates" to mapOf("latitude" to latitude, "longitude" to longitude))

    @Test
    fun onceTheMapLoadsTheMapFollowsTheRideOfTheCurrentBooking() {
        val ride = mapOf(
            "bookingId" to "b1", "status" to "DRIVER_ON_THE_WAY", "driver" to "d1", "driverLatitude" to 51.5, "driverLongitude" to -0.12,
            "pickupAddress" to address("Mill Lane", 51.47, -0.45), "dropOffAddress" to address("Station", 51.53, -0.12),
        )
        synchronized(server.bookingState) { server.bookingState.currentBookings["token"] = ride }
        val activity = bookingActivityFromLauncher()

        // Both the driver marker and the new-car button are waited on, since they arrive
        // separately.
        runClockUntil { activity.mapMarkers.driverMarker != null && activity.viewModel.primaryButtonState.value != null }
        assertEquals(LatLng(51.5, -0.12), activity.mapMarkers.driverMarker!!.position)
        // The destination marker comes from the booking's drop-off.
        assertEquals(Coordinates(51.53, -0.12), activity.viewModel.locationEvents.value.destinationMarker!!.coordinates)
        // The new-car banner starts the booking flow over.
        activity.viewModel.primaryButtonState.value!!.onClick()
        // The button's click clears it once the flow starts over.
        runMainLooperUntil { activity.viewModel.primaryButtonState.value == null }
    }

    @Test
    fun aStartedJourneyIsSharedOnTheMapUntilTheCurrentBookingHasNoRide() {
        val journey = mapOf(
            "bookingId" to "b1", "status" to "JOURNEY_STARTED", "driverLatitude" to 51.5, "driverLongitude" to -0.12,
            "details" to mapOf("rideId" to "r1"), "dropOffAddress" to address("Station", 51.53, -0.12),
        )
        synchronized(server.bookingState) { server.bookingState.currentBookings["token"] = journey }
        val activity = bookingActivityFromLauncher()

        // The shared journey shows only after the map-loaded delay.
        runClockUntil { activity.consumerController?.shownSession != null }
        // The shown session is the booking's ride id.
        assertEquals("r1", activity.consumerController!!.shownSession)

        // The new current booking has a pickup but no ride.
        synchronized(server.bookingState) { server.bookingState.currentBookings["token"] = mapOf("pickupAddress" to address("Mill Lane", 51.47, -0.45)) }
        // Reading the booking state again drops the shared journey.
        activity.viewModel.setupUiBasedOnCurrentBookingState()
        runMainLooperUntil { activity.consumerController!!.shownSession == null }
        // The pickup pin moves to the new booking's pickup.
        assertEquals(Coordinates(51.47, -0.45), activity.viewModel.locationEvents.value.pickupPinCoordinates)
    }

    @Test
    fun eachBannerPostedForTheScreenShowsOverTheMapAndTakesItsTap() {
        val activity = bookingActivityFromLauncher()
        val tapped = mutableListOf<String>()
        // Four LiveData on which a banner can be posted for this screen.
        val states = activity.viewModel.run { mapOf("banner" to bannerState, "dialog" to dialogState, "overlay" to overlayState, "panel" to panelState) }

        // Each banner's label is its name and its tap records that name.
        states.forEach { (name, state) ->
            state.postValue(BannerState(BannerAction(R.drawable.ic_new_car, name), IconBadge(true), false) { tapped += name })
        }

        states.keys.forEach { name ->
            compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription(name).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(name).performClick()
        }
        // mapOf keeps insertion order, so taps must be recorded in the order of the keys.
        assertEquals(states.keys.toList(), tapped)
    }

    @Test
    fun onceTheMapLoadsWithNoBookingUnderWayThePickupSheetStays() {
        // Only an upcoming booking, with none under way.
        synchronized(server.mainScreenState) { server.mainScreenState.bookings["token"] = mutableListOf(mapOf("bookingId" to "b0", "status" to "UPCOMING_BOOKING")) }
        val activity = bookingActivityFromLauncher()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment).navController

        // The snackbar state is set after the map-loaded delay.
        runClockUntil { activity.viewModel.snackbarState.value != null }
        // The pickup sheet stays as the current page.
        assertEquals(R.id.pickup_address, nav.currentDestination?.id)
        // The snackbar state exists but is not to be shown.
        assertFalse(activity.viewModel.snackbarState.value!!.shouldShow)
    }

    @Test
    fun anUnratedFinishedRideShowsTheRateBannerWhichOpensItsRating() {
        synchronized(server.mainScreenState) {
            // A completed booking with no rating on record.
            server.mainScreenState.bookings["token"] = mutableListOf(mapOf("bookingId" to "b9", "status" to "COMPLETED", "pickupTime" to "2026-12-01T10:00:00Z"))
        }
        deviceAt(51.5007, -0.1246)
        val activity = bookingActivityFromLauncher()
        val title = app.getString(R.string.latest_trip_rating_section_title)

        // The rate banner shows its section title.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(title).performClick()
        // Tapping it opens the rating page.
        runMainLooperUntil { activity.currentPageFragment() is BookingRatingFragment }
        // The page rates the finished booking.
        assertEquals("b9", (activity.currentPageFragment() as BookingRatingFragment).viewModel.bookingId)
    }

    @Test
    fun aCouponInForceShowsItsDiscountOnThePickupSheet() {
        // The coupon is copied from the server's catalogue into the passenger's coupons.
        synchronized(server.couponState) { server.couponState.coupons["token"] = mutableListOf(server.couponState.catalogue["WELCOME10"]!!) }
        bookingActivityFromLauncher()
        // The banner text is formatted with the coupon's discount.
        val banner = app.getString(R.string.coupon_code_banner_text, "10%")
        compose.waitUntil(15_000) { compose.onAllNodesWithText(banner).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theSheetsPickupPanelFollowsTheAddressStepsAndTakesInputOnlyWhenThatDoes() {
        // The current page's view model is the pickup sheet's.
        val sheet = (bookingActivityFromLauncher().currentPageFragment() as PickupAddressFragment).viewModel
        // The typed text comes with input turned off.
        val typed = AddressContentState(AddressFieldState(text = "1 Mill Lane"), isAddressEnabled = false)
        // Writing the address step's state should flow through to the sheet's pickup panel.
        sheet.addressViewModel.pickupAddressState.value = uistate.AddressUiState(typed)
        // The panel takes the text.
        runMainLooperUntil { sheet.pickupAddressUiState.value.content.pickup.text == "1 Mill Lane" }
        // The panel's enabled flag also follows, so it takes no input.
        assertFalse(sheet.pickupAddressUiState.value.content.isAddressEnabled)
    }

    @Test
    fun aTapOnTheSheetsPickupPinIsTracked() {
        deviceAt(51.5007, -0.1246)
        bookingActivityFromLauncher()
        // The pin is found by its accessibility label.
        val pin = app.getString(R.string.pickup_marker_accessibility)
        compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription(pin).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithContentDescription(pin).performClick()
        // ShadowLog holds the app's log calls, and the tap is logged under this tag.
        compose.waitUntil(15_000) { ShadowLog.getLogsForTag("BannerMessenger").any { "PickupMarkerClickedEvent" in it.msg } }
    }

    @Test
    fun aPickupOutsideTheCoveredAreaShowsTheCoverageWarning() {
        val activity = bookingActivityFromLauncher()
        val sheet = activity.currentPageFragment() as PickupAddressFragment
        // Waiting for the first message lets a later change be seen.
        runMainLooperUntil { sheet.viewModel.pickupViewModel.messageLiveData.value != null }

        // The map settles with its pin in Paris.
        activity.viewModel.onMapMoved(48.8566, 2.3522, fromUser = false, animate = false)

        // The coverage warning shows for a pickup outside the covered area.
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText(app.getString(R.string.coverage_pickup_message_title)).fetchSemanticsNodes().isNotEmpty()
        }
        // A refresh of the sheet (each resume makes one) keeps the warning.
        val message = sheet.viewModel.pickupViewModel.messageLiveData.apply { value = null }
        // A refresh reposts the message, which was cleared above.
        sheet.viewModel.refresh()
        runMainLooperUntil { message.value != null }
        // The reposted message is again the coverage warning.
        assertEquals(app.getString(R.string.coverage_pickup_message_title), message.value!!.content!!.title)
    }

    @Test
    fun thePartnerDeliveryChipMakesThePartnersNameTheDriversNote() {
        val activity = bookingActivityFromLauncher()
        val sheet = activity.currentPageFragment() as PickupAddressFragment

        // In a partner's delivery the sheet's delivery banner is the partner's chip.
        sheet.viewModel.pickupViewModel.appState = AppState.PartnerDelivery(UrlConfig("https://partner.test/order", "Acme Foods"))
        // The refresh runs on the activity's UI thread.
        activity.runOnUiThread { sheet.viewModel.refresh() }

        // The partner's chip shows its name.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Acme Foods").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Acme Foods").performClick()
        // Tapping the chip puts the partner's name in the booking notes store.
        runMainLooperUntil { (app as PassengerAppApplication).bookingNotesStore.notes == "Acme Foods" }
        // The tap is also logged.
        assertTrue(ShadowLog.getLogsForTag("BannerMessenger").any { "PartnerDeliveryChipSelectedEvent" in it.msg })
    }

    @Test
    fun aPickupInsideTheCoveredAreaShowsItsEtaFromTheNearestFreeDriver() {
        // About 1 km and 3 km north of the pickup: the nearer one's 2 minutes at city speed.
        synchronized(server.mainScreenState) { server.mainScreenState.freeDrivers += listOf(51.5277 to -0.1246, 51.51 to -0.1246) }
        // The pickup lies in the covered area, near both drivers.
        deviceAt(51.5007, -0.1246)
        val activity = bookingActivityFromLauncher()

        // The ETA shows as the pickup marker's title.
        runMainLooperUntil { activity.mapMarkers.pickupMarker?.title == "2 min" }
        // The booking flow holds the same ETA in minutes.
        assertEquals(2, runBlocking { activity.viewModel.bookingFlow.awaitState() }.etaMinutes)
        // The pickup's panel over the map shows it too.
        compose.onNodeWithText("2 min").assertExists()
        // A covered pickup shows no coverage warning.
        compose.onNodeWithText(app.getString(R.string.coverage_pickup_message_title)).assertDoesNotExist()
    }

    @Test
    fun withNoFreeDriverACoveredPickupHasNoEta() {
        deviceAt(51.5007, -0.1246)
        val activity = bookingActivityFromLauncher()

        // The sheet's actions being set shows that the pickup has been handled.
        runMainLooperUntil { activity.viewModel.bottomSheetActions.value != null }
        // With no free driver there is no ETA.
        assertEquals(null, activity.viewModel.bookingFlow.eta.value)
        // The marker title is empty, not null.
        assertEquals("", activity.mapMarkers.pickupMarker?.title)
    }

    @Test
    fun backWithASheetPageOpenGoesBackAPage() {
        synchronized(server.pickupState) { server.pickupState.favourites["token"] = mutableListOf(FavouriteRecord("1", "Gym", "1 Mill Lane", "CUSTOM")) }
        val activity = bookingActivityFromLauncher()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment).navController
        // On the pickup page the sheet can be dragged.
        runMainLooperUntil { !activity.bottomSheetBehaviour.blocked }

        tapFavourite("Gym")
        // The tap opens the favourite actions page.
        runMainLooperUntil { nav.currentDestination?.id == R.id.nav_graph_booking_favourite_actions }
        // Off the pickup page the sheet does not drag.
        runMainLooperUntil { activity.bottomSheetBehaviour.blocked }

        // Back goes through the dispatcher, as a real press does.
        activity.onBackPressedDispatcher.onBackPressed()
        runMainLooperUntil { nav.currentDestination?.id == R.id.pickup_address }
        // Back on the pickup page the sheet can be dragged again.
        runMainLooperUntil { !activity.bottomSheetBehaviour.blocked }
    }

    @Test
    fun anAddressSetInTheStepMakesTheMapFollowWhatItShowsAgain() {
        val activity = bookingActivityFromLauncher()
        // The user moved the map: it no longer follows.
        activity.viewModel.recenterCamera(false)

        compose.onNodeWithText(app.getString(R.string.pickup_screen_label_anonymousEnterDestination)).performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("baker")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("221B Baker Street, London").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("221B Baker Street, London").performClick()

        // Setting an address makes the map follow again.
        runMainLooperUntil { activity.viewModel.locationEvents.value.mapSettings.shouldRecenter }
    }

    @Test
    fun theNewCarButtonOfABookingUnderWayShowsAmongTheSheetsBannersUntilTapped() {
        // A booking under way brings up the new-car button.
        synchronized(server.bookingState) { server.bookingState.currentBookings["token"] = mapOf("bookingId" to "b1", "status" to "DRIVER_ON_THE_WAY") }
        val activity = bookingActivityFromLauncher()
        val sheet = (activity.currentPageFragment() as PickupAddressFragment).viewModel

        // The button appears among the sheet's banners as the same object.
        runClockUntil { activity.viewModel.primaryButtonState.value.let { button -> button != null && sheet.chipBanners.value!!.any { it === button } } }
        // Tapped, the booking flow starts over and the button goes.
        val button = activity.viewModel.primaryButtonState.value!!
        // Tapping it starts the booking flow over.
        button.onClick()
        // The button is gone from the sheet's banners.
        runMainLooperUntil { sheet.chipBanners.value!!.none { it === button } }
    }

    @Test
    fun aLocationWarningClosesAndGivesWayOnceLocationIsGranted() {
        val activity = bookingActivityFromLauncher()
        val sheet = activity.currentPageFragment() as PickupAddressFragment
        val title = app.getString(R.string.pickup_screen_locationError_title)
        // The sheet's usual message comes first.
        runMainLooperUntil { sheet.pickupViewModel.messageLiveData.value != null }
        // Posts a location-disabled event and waits for the warning.
        val warn = {
            activity.viewModel.bookingStatus.value = events.Event(location.LocationEvent.LocationDisabled)
            compose.waitUntil(15_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        }

        warn()
        // The close button dismisses the warning.
        compose.onNodeWithContentDescription(app.getString(R.string.message_close)).performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isEmpty() }
        // The location permission granted, the sheet's usual message is back.
        warn()
        // Granting the location permission clears the warning.
        sheet.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        compose.waitUntil(15_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isEmpty() }
        // The sheet's usual message returns.
        runMainLooperUntil { sheet.pickupViewModel.messageLiveData.value != null }
    }
}
