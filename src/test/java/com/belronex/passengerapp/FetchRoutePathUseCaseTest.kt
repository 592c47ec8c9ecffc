/*
 * Checks FetchRoutePathUseCaseImpl built on the application's offerDataSource. A route fetched
 * while a BackendServer runs comes back unchanged after the server stops. A route with a new
 * destination fails while no server runs and succeeds once a new one starts, so a failure is not
 * kept. A null end gives an error with a fixed message.
 */
package com.belronex.passengerapp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.route.usecase.FetchRoutePathUseCaseImpl
import backend.BackendServer
import geo.Coordinates
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import result.DataResult

@RunWith(AndroidJUnit4::class)
class FetchRoutePathUseCaseTest {

    private val app = ApplicationProvider.getApplicationContext<Application>() as PassengerAppApplication
    private val pickup = Coordinates(51.5007, -0.1246)
    private val destination = Coordinates(51.4700, -0.4543)

    @Test
    fun aRepeatedRouteComesFromTheCacheAndANewOneFromTheBackend() = runBlocking {
        val useCase = FetchRoutePathUseCaseImpl(app.offerDataSource)
        val server = BackendServer().start()
        // The first fetch reaches the running server; the same call after stop must return an
        // equal result.
        val first = useCase.fetchRoutePath(pickup, destination, null)
        server.stop()

        assertEquals(first, useCase.fetchRoutePath(pickup, destination, null))
        assertTrue((first as DataResult.Success).value.distanceMeters!! > 20_000)
        // A destination not fetched before fails with no server to answer.
        assertTrue(useCase.fetchRoutePath(pickup, Coordinates(51.5, -0.2), null) is DataResult.Error)
        // Asked again once the backend answers, the route that failed is fetched.
        val back = BackendServer().start()
        assertTrue(useCase.fetchRoutePath(pickup, Coordinates(51.5, -0.2), null) is DataResult.Success)
        back.stop()
    }

    @Test
    fun missingEndsAreRefused() = runBlocking {
        // A null destination is refused before any backend call, so no server is started.
        val result = FetchRoutePathUseCaseImpl(app.offerDataSource).fetchRoutePath(pickup, null, null)

        assertEquals("PickupLocation and destinationLocation must not be null", (result as DataResult.Error).error.message)
    }
}
