/*
 * Tests for how BookingPaymentAuthorizationViewModel reacts to the status of the booking it polls,
 * using a local BackendServer whose current booking each test sets directly. Each test signs in as
 * "token" and builds a fresh view model whose use cases all receive one in-memory current-booking
 * source. It then calls authorizePayment and checks two things: the booking status the server now
 * holds, and how many times the view model ran its confirmation callback. The server is started
 * before each test and stopped after it.
 */
package com.belronex.passengerapp

import abort.DefaultAbortBookingUseCase
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.paymentauthorization.BookingPaymentAuthorizationViewModel
import authorization.DefaultAuthorizePaymentUseCase
import authorization.PaymentAuthorizationApi
import backend.BackendServer
import backend.bookingState
import confirmation.ConfirmBookingUseCase
import confirmation.ConfirmUpdateBookingUseCase
import datasource.CurrentBookingInMemoryDataSource
import kotlinx.coroutines.runBlocking
import messaging.DefaultBannerMessenger
import navigation.ViewModelStartCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import payment.DefaultPaymentUseCase
import placedbooking.DefaultPlacedBookingSource
import session.SessionManager

/** How the payment authorization acts on the status of the booking it polls. */
@RunWith(AndroidJUnit4::class)
class PaymentAuthorizationRulesTest {

    private val app = ApplicationProvider.getApplicationContext<PassengerAppApplication>()
    private lateinit var server: BackendServer
    /**
     * Incremented by the lambda passed to the view model. JUnit 4 builds a new instance for each
     * test, so every test starts this count at zero.
     */
    private var confirmations = 0

    @Before
    fun start() {
        server = BackendServer().start()
        // holdBooking and status key the server's current-bookings map by this same token.
        SessionManager(app).signIn("+441234567890", "token")
    }

    @After
    fun stop() = server.stop()

    private fun viewModel(): BookingPaymentAuthorizationViewModel {
        // This one instance is passed to every use case below that takes a booking source, so they
        // all work on the same current booking.
        val booking = CurrentBookingInMemoryDataSource()
        val api = app.backend.api<PaymentAuthorizationApi>()
        return BookingPaymentAuthorizationViewModel(
            app, ConfirmBookingUseCase(api, booking), ConfirmUpdateBookingUseCase(api, booking),
            DefaultPaymentUseCase(app.paymentMethodRemoteSource, booking) { "en" }, DefaultAbortBookingUseCase(api),
            DefaultPlacedBookingSource(booking), DefaultAuthorizePaymentUseCase(app.backend.api(), booking),
            { confirmations++ }, null, null, null, DefaultBannerMessenger(),
        )
    }

    /**
     * Writes under the bookingState lock, the same lock status() reads under.
     */
    private fun holdBooking(status: String) = synchronized(server.bookingState) {
        // Replaces any booking already held for the token with one whose bookingId and id are both
        // "b1".
        server.bookingState.currentBookings["token"] = mapOf("bookingId" to "b1", "id" to "b1", "status" to status)
    }

    private fun status() = synchronized(server.bookingState) { server.bookingState.currentBookings["token"]?.get("status") }

    @Test
    fun aBookingAwaitingThePassengersConfirmationIsConfirmedAndTheNextPollGoesOn() = runBlocking {
        holdBooking("REQUIRES_BOOKING_CONFIRMATION")
        val viewModel = viewModel()

        // The first poll finds the booking awaiting confirmation and confirms it on the server, so
        // its status becomes ASSIGNING_DRIVER. The callback is not run yet.
        viewModel.authorizePayment()
        assertEquals("ASSIGNING_DRIVER", status())
        assertEquals(0, confirmations)
        // The next poll finds ASSIGNING_DRIVER and only then runs the callback, exactly once.
        viewModel.authorizePayment()
        assertEquals(1, confirmations)
    }

    @Test
    fun aBookingInAStatusThePageCannotActOnShowsTheGenericErrorAndNoBookingIsNotAnError() = runBlocking {
        // No booking is held for the token at this point.
        val viewModel = viewModel()
        viewModel.authorizePayment()
        // Idling runs work posted to the main thread, so any error event the view model posted
        // shows up in errorEvents.value.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.errorEvents.value)

        // DRIVER_ARRIVED is a status the page does not act on, so the next poll posts an error
        // whose content is ViewModelStartCoroutine and runs no confirmation.
        holdBooking("DRIVER_ARRIVED")
        viewModel.authorizePayment()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.errorEvents.value?.peekContent() is ViewModelStartCoroutine)
        assertEquals(0, confirmations)
    }
}
