/*
 * Tests the app's offer data source against a local backend that each test starts fresh and stops
 * afterwards. The data source is not built here: it is taken from the application object. The
 * first test checks that a route path's distance matches a great-circle distance computed in the
 * test. The second checks that fare and ETA grow with trip length. The third checks that the
 * server's validation message comes back as the error result.
 */
package com.belronex.passengerapp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import fleet.DomainOfferType
import fleet.Fleets
import geo.Coordinates
import kotlinx.coroutines.runBlocking
import datasource.OfferDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import results.DataResult
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

@RunWith(AndroidJUnit4::class)
class OfferNetworkDataSourceTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendServer
    private lateinit var dataSource: OfferDataSource

    /**
     * The pickup-to-near distance by the haversine below is about 1.2 km, and pickup-to-far is
     * about 23 km, so far is the longer trip in every test.
     */
    private val pickup = Coordinates(51.5007, -0.1246)
    private val near = Coordinates(51.5014, -0.1419)
    private val far = Coordinates(51.4700, -0.4543)

    @Before
    fun setUp() {
        server = BackendServer().start()
        dataSource = (context as PassengerAppApplication).offerDataSource
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun routePathHasTheHaversineDistance() = runBlocking {
        val result = dataSource.fetchRoutePath(pickup, far, null)

        val path = (result as DataResult.Success).value
        // A one-metre tolerance over about 23 km needs the backend to give the same great-circle
        // result: a different Earth radius alone would be off by tens of metres.
        assertEquals(haversine(pickup, far), path.distanceMeters!!, 1.0)
        assertTrue(path.encodedPolyline!!.isNotEmpty())
    }

    @Test
    fun longerRouteCostsMore() = runBlocking {
        // `first` throws if no fleet has the id "city-taxi", so a missing fleet fails the test
        // rather than being skipped.
        val short = fleets(near).fleets.first { it.id == "city-taxi" }.vehicleOptions.first()
        val long = fleets(far).fleets.first { it.id == "city-taxi" }.vehicleOptions.first()

        assertTrue(long.fare!! > short.fare!!)
        assertTrue(long.etaSeconds!! > short.etaSeconds!!)
    }

    @Test
    fun badLatitudeComesBackWithTheServersMessage() = runBlocking {
        // A latitude of 999 is outside the valid range of -90 to 90, so the server rejects the
        // pickup point and its message must come through unchanged.
        val result = dataSource.fetchFleets(DomainOfferType.STANDARD, Coordinates(999.0, 0.0), far, "", "", "", "en")

        assertEquals(
            "pickupLatitude and pickupLongitude must be valid coordinates",
            (result as DataResult.Error).error.message
        )
    }

    /**
     * The cast fails the calling test with a ClassCastException if the result is an Error.
     */
    private suspend fun fleets(destination: Coordinates): Fleets =
        (dataSource.fetchFleets(DomainOfferType.STANDARD, pickup, destination, "", "", "", "en") as DataResult.Success).value

    /**
     * Uses the haversine formula with a mean Earth radius of 6,371,000 m: h is the haversine of
     * the central angle, and 2·R·asin(√h) turns it into metres.
     */
    private fun haversine(a: Coordinates, b: Coordinates): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * 6_371_000.0 * asin(sqrt(h))
    }
}
