/*
 * Checks two rules of ride tracking against a local backend with the session "token". In the first
 * test, FetchAndUpdateCurrentBookingSyncUseCase combines a local store with the remote API. An
 * empty store gives Empty. A stored booking without a reference comes back unchanged as Partial.
 * One with a reference is replaced by the server's copy and returned as Complete, while the async
 * use case falls back to the stored booking when the server has none. The second test builds
 * DriverDetailsViewModel with inert collaborators, only so RideActionsMapper can map booking
 * states to the icons of the actions offered.
 */
package com.belronex.passengerapp

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase
import app.details.DriverDetailsViewModel
import app.details.RideActionsMapper
import activityhost.ActivityHost
import app.payment.PaymentMethodUseCase
import app.payment.flow.PaymentSettings
import app.validation.ValidationError
import booking.result.BookingResult
import loadpayments.PaymentMethodsUseCase
import payment2.EmailViewModel
import payment2.GooglePayDataSource
import payment2.GooglePaymentRepository
import backend.BackendServer
import backend.bookingState
import booking.Booking
import booking.BookingStatus
import com.belronex.taxis1010.R
import df.BookingRemoteImpl
import kotlinx.coroutines.runBlocking
import lf.BookingLocalImpl
import ln.DataResult
import messaging.BannerMessengerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import pg.FetchAndUpdateResult
import session.SessionManager

@RunWith(AndroidJUnit4::class)
class RideTrackingRulesTest {

    private val app = ApplicationProvider.getApplicationContext<PassengerAppApplication>()

    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer().start()
        SessionManager(app).signIn("+441234567890", "token")
    }

    @After
    fun stopBackend() = server.stop()

    @Test
    fun theStoredBookingIsRefreshedByItsReferenceOnlyWhenItHasOne() = runBlocking {
        // The server's current booking for "token": reference R1, status DRIVER_ARRIVED.
        synchronized(server.bookingState) { server.bookingState.currentBookings["token"] = mapOf("reference" to "R1", "status" to "DRIVER_ARRIVED") }
        val local = BookingLocalImpl(app)
        val remote = BookingRemoteImpl(app.backend.api())
        val sync = FetchAndUpdateCurrentBookingSyncUseCase(remote, local)

        // Nothing is stored locally, so nothing is fetched.
        assertEquals(FetchAndUpdateResult.Empty, sync.fetchAndUpdateBooking())

        local.saveBooking(Booking(BookingStatus.ASSIGNING_DRIVER))
        // Without a reference, the stored ASSIGNING_DRIVER booking is returned as it is, not the
        // server's DRIVER_ARRIVED one.
        assertEquals(FetchAndUpdateResult.Partial(Booking(BookingStatus.ASSIGNING_DRIVER)), sync.fetchAndUpdateBooking())

        local.saveBooking(Booking(BookingStatus.ASSIGNING_DRIVER, reference = "R1"))
        val refreshed = Booking(BookingStatus.DRIVER_ARRIVED, reference = "R1")
        // With reference R1, the status comes from the server (DRIVER_ARRIVED) and the result is
        // Complete.
        assertEquals(FetchAndUpdateResult.Complete(refreshed), sync.fetchAndUpdateBooking())
        // The refreshed booking also replaces the stored one.
        assertEquals(refreshed, (local.getCurrentBooking() as DataResult.DataResultSuccess).value)

        // The backend no longer knows the booking: nothing comes back, and the stored one stays.
        synchronized(server.bookingState) { server.bookingState.currentBookings.clear() }
        assertEquals(FetchAndUpdateResult.Empty, sync.fetchAndUpdateBooking())
        // The async use case returns the stored booking, still DRIVER_ARRIVED, as Complete.
        assertEquals(FetchAndUpdateResult.Complete(refreshed), FetchAndUpdateCurrentBookingAsyncUseCase(remote, local).fetchAndUpdateBooking())
    }

    @Test
    fun theDriversPageOffersCancelCallAndShareByTheBookingsState() {
        // Callbacks are no-ops, the ActivityHost has no activity, and the sources return fixed
        // values. Only the mapper below reads the view model.
        val viewModel = DriverDetailsViewModel(
            app, FetchAndUpdateCurrentBookingAsyncUseCase(BookingRemoteImpl(app.backend.api()), BookingLocalImpl(app)),
            FetchAndUpdateCurrentBookingSyncUseCase(BookingRemoteImpl(app.backend.api()), BookingLocalImpl(app)), BookingLocalImpl(app),
            app.bookingRepository, { }, { }, { }, { }, { _, _ -> }, BannerMessengerImpl(),
            PaymentMethodUseCase(GooglePaymentRepository(PaymentSettings(app), GooglePayDataSource(object : ActivityHost {
                override val activity = null
                override fun currentActivity() = null
            }, false), EmailViewModel { "" }), { result.DataResult.Error(ValidationError("none")) }, { results.AddressSaveResult.Success }, { BookingResult.Unknown() }),
            PaymentMethodsUseCase(app.paymentMethodRemoteSource, { "" }) { null },
            livelocation.LocationSender(app, app.backend.api()), configuration.ConfigurationRepository(app.resources), livelocation.LiveLocationRepositoryImpl(app, app.backend.api()),
        )
        // Each action is reduced to its icon; the double-bang fails the test if the mapper yields
        // a null action.
        fun actions(booking: Booking) = RideActionsMapper(viewModel)(booking).map { it!!.icon }

        // A driver who has arrived can be cancelled or called.
        assertEquals(listOf(R.drawable.ic_cancel, R.drawable.ic_driver_call), actions(Booking(BookingStatus.DRIVER_ARRIVED)))
        // Once the journey has started, only calling is offered.
        assertEquals(listOf(R.drawable.ic_driver_call), actions(Booking(BookingStatus.JOURNEY_STARTED)))
        // In progress, sharing is offered only when the booking has a shareUrl.
        assertEquals(listOf(R.drawable.ic_share), actions(Booking(BookingStatus.IN_PROGRESS, shareUrl = "https://example.org/trip")))
        // Without a shareUrl, no action is offered.
        assertEquals(emptyList<Int>(), actions(Booking(BookingStatus.IN_PROGRESS)))
    }
}
