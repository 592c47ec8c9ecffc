/*
 * Checks against a started backend server that the pickup use case reads the signed-in session's
 * current booking: an error before any booking exists, then the pickup's coordinates once one is
 * stored, while the drop-off use case answers empty because that booking has no drop-off address.
 */
package com.belronex.passengerapp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.validation.ValidationError
import backend.BackendServer
import backend.bookingState
import geo.Coordinates
import kotlinx.coroutines.runBlocking
import location2.FetchBookingLocationUseCase
import location2.FetchDeliveryLocationUseCase
import locationresult.LocationResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import session.SessionManager

@RunWith(AndroidJUnit4::class)
class BookingLocationTest {

    private val app = ApplicationProvider.getApplicationContext<Application>() as PassengerAppApplication

    @Test
    fun pickupAndDropOffComeFromTheCurrentBooking() = runBlocking {
        val server = BackendServer().start()
        SessionManager(app).signIn("+44 1234 567890", "token-1")
        val pickupOnly = mapOf("pickupAddress" to mapOf("id" to "p1", "coordinates" to mapOf("latitude" to 51.47, "longitude" to -0.45)))
        val pickup = FetchBookingLocationUseCase(app.bookingRepository)
        val dropOff = FetchDeliveryLocationUseCase(app.bookingRepository)
        try {
            assertEquals(LocationResult.Error(ValidationError("No current booking")), pickup.fetchLocation())
            // The booking is keyed by "token-1", the token the session signed in with, so the next
            // fetches see it.
            server.bookingState.currentBookings["token-1"] = pickupOnly

            assertEquals(LocationResult.Success(Coordinates(51.47, -0.45), null), pickup.fetchLocation())
            assertEquals(LocationResult.Empty, dropOff.fetchLocation())
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop()
        }
    }
}
