/*
 * Tests promo codes against a local backend, signed in under one token before each test, so every
 * test reads and writes the backend's coupon state under that token. In the UI, the menu's coupons
 * screen shows an error for an unknown code and lists a valid one. Through the use cases, the
 * booking keeps the first held coupon only while the payment method is a personal card or cash. A
 * cached booking repository still answers with the last applied coupon after the backend stops.
 */
package com.belronex.passengerapp

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.coupon.ApplyCouponCodeBasedOnPaymentMethodUseCase
import backend.BackendServer
import backend.couponState
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.coupon.presentation.ManageCouponsFlowActivity
import com.belronex.passengerapp.presentation.screens.launcher.LauncherActivity
import com.belronex.taxis1010.R
import coupon.CouponRepository
import coupon.GetBookingCouponUseCase
import ii.CachedBookingRepository
import kotlinx.coroutines.runBlocking
import ln.DataResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import payment.CardBrand
import paymentmethod.DomainCash
import session.SessionManager
import ve.AccountType

@RunWith(AndroidJUnit4::class)
class CouponsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer().start()
        // The token given here is the key that the assertions use to read the backend's coupon
        // state.
        SessionManager(app).apply {
            signIn("+441234567890", "coupon-token")
            updateNames("Ada", "Lovelace", "")
            update(events.TermsAcceptedEvent)
        }
    }

    @After
    fun stopBackend() {
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * Idles the main looper on each poll so that posted results reach the UI before the tree is
     * checked, and gives up after 15 s.
     */
    private fun waitForText(text: String) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun fromTheMenuAValidPromoCodeIsListedAndAnUnknownOneShowsTheError() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        Robolectric.buildActivity(BookingActivity::class.java, awaitNextStartedActivity()!!).setup()
        compose.onNodeWithContentDescription(app.getString(R.string.menu_button_accessibility)).performClick()
        // Moves the Compose clock 2 s on, so the menu is shown before its coupons button is looked
        // up.
        compose.mainClock.advanceTimeBy(2000)
        compose.onNodeWithText(app.getString(R.string.menu_screen_button_coupons)).performClick()
        val next = awaitNextStartedActivity()!!
        // The coupons button must start ManageCouponsFlowActivity, checked on the intent before
        // the activity is built from it.
        assertEquals(ManageCouponsFlowActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(ManageCouponsFlowActivity::class.java, next).setup()

        compose.onNode(hasSetTextAction()).performTextReplacement("nope")
        compose.onNodeWithText(app.getString(R.string.promo_code_add)).performClick()
        // The code typed as nope shows upper-cased in the error.
        waitForText("The promo code NOPE is not valid")

        compose.onNode(hasSetTextAction()).performTextReplacement("welcome10")
        compose.onNodeWithText(app.getString(R.string.promo_code_add)).performClick()
        waitForText("10% off your next ride")
        compose.onNodeWithText(app.getString(R.string.promo_code_addition_success_message)).assertExists()
        // A successful add clears the earlier error.
        compose.onNodeWithText("The promo code NOPE is not valid").assertDoesNotExist()
        // Only the valid code is held, upper-cased to WELCOME10.
        assertEquals(listOf("WELCOME10"), server.couponState.coupons["coupon-token"]!!.map { it.code })
    }

    /**
     * Each read builds a coupon API from the application's backend client, so the repositories
     * here talk to the same local server as the UI.
     */
    private val api get() = (app as PassengerAppApplication).backend.api<coupon.CouponApi>()

    @Test
    fun theBookingKeepsTheFirstCouponOnlyWithAPersonalCardOrCash() = runBlocking {
        val coupons = CouponRepository(api)
        val booking = CachedBookingRepository(api)
        val rule = ApplyCouponCodeBasedOnPaymentMethodUseCase(coupons, booking)
        val bookingCoupon = GetBookingCouponUseCase(booking)
        var callbacks = 0

        // With no coupon held there is nothing to apply, and the offer is not told.
        rule.applyRemoveCouponBasedOnPaymentMethod(DomainCard("card", "Ada", CardBrand.VISA)) { callbacks++ }
        // The callback counts each time the offer is told. It stays 0 here, then rises by one on
        // each later call: 1 for the personal card, 2 for business, 3 for cash, 4 for null.
        assertEquals(0, callbacks)
        assertTrue(bookingCoupon.getCoupon() is DataResult.DataResultError)

        // save5 is added first, so it is the coupon applied, and the backend holds it as SAVE5.
        coupons.addCoupon("save5")
        coupons.addCoupon("WELCOME10")
        rule.applyRemoveCouponBasedOnPaymentMethod(DomainCard("card", "Ada", CardBrand.VISA)) { callbacks++ }
        assertEquals("SAVE5", server.couponState.bookingCoupons["coupon-token"]!!.code)
        assertEquals("SAVE5", (bookingCoupon.getCoupon() as DataResult.DataResultSuccess).value.code)

        // A business card removes the booking's coupon, both at the backend and as read through
        // the use case.
        rule.applyRemoveCouponBasedOnPaymentMethod(DomainCard("work", "Ada", CardBrand.VISA, accountType = AccountType.BUSINESS)) { callbacks++ }
        assertNull(server.couponState.bookingCoupons["coupon-token"])
        assertTrue(bookingCoupon.getCoupon() is DataResult.DataResultError)

        // Cash applies the first coupon again.
        rule.applyRemoveCouponBasedOnPaymentMethod(DomainCash) { callbacks++ }
        assertEquals(3, callbacks)
        assertEquals("SAVE5", server.couponState.bookingCoupons["coupon-token"]!!.code)

        // A null method removes it, as a business card does.
        rule.applyRemoveCouponBasedOnPaymentMethod(null) { callbacks++ }
        assertEquals(4, callbacks)
        assertNull(server.couponState.bookingCoupons["coupon-token"])
    }

    @Test
    fun theCouponAppliedLastStandsInWhileTheBackendCannotBeRead() = runBlocking {
        val booking = CachedBookingRepository(api)
        CouponRepository(api).addCoupon("SAVE5")
        // Applies the first held coupon so that the booking repository has read it once.
        ApplyCouponCodeBasedOnPaymentMethodUseCase(CouponRepository(api), booking).addFirstCouponToTheOffer()
        // With no backend to ask, the coupon read next can come only from what the repository
        // kept.
        server.stop()
        assertEquals("SAVE5", (GetBookingCouponUseCase(booking).getCoupon() as DataResult.DataResultSuccess).value.code)
        // A new server is started so that stopBackend has a running one to stop.
        server = BackendServer().start()
    }
}
