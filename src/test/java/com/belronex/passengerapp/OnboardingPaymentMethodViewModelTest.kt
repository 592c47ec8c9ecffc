/*
 * Checks that the onboarding payment-method view model leaves out a stored method marked as
 * unusable for booking. The remote source wraps the app's own source through Kotlin delegation and
 * replaces only the list call. The view model is built with this source, real helpers and empty
 * callbacks. The test then starts loading, runs the main looper until a listed method with an id
 * appears or 15 s pass, and compares the option ids.
 */
package com.belronex.passengerapp

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.onboarding.paymentmethod.AnalyticsTracker
import app.onboarding.paymentmethod.BannerMessenger
import app.onboarding.paymentmethod.ConfigurationRepository
import app.onboarding.paymentmethod.OnboardingPaymentMethodViewModel
import app.onboarding.paymentmethod.PaymentMethodChecker
import app.onboarding.paymentmethod.PaymentMethodProvider
import app.onboarding.paymentmethod.PaymentRepository
import app.onboarding.paymentmethod.SavePaymentMethodUseCase
import com.belronex.core.data.model.payment.PaymentMethodV2
import ln.DataResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import payment2.PaymentMethodRemoteSource
import session.SessionManager

@RunWith(AndroidJUnit4::class)
class OnboardingPaymentMethodViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun methodThatCannotBeUsedForBookingIsNotOffered() {
        val listed = listOf(PaymentMethodV2("card-ok"), PaymentMethodV2("card-blocked", canUseForBooking = false))
        // Kotlin `by` delegation forwards every member except getPaymentMethods to the
        // application's source.
        val source = object : PaymentMethodRemoteSource by (app as PassengerAppApplication).paymentMethodRemoteSource {
            override suspend fun getPaymentMethods(id: String) = DataResult.DataResultSuccess(listed)
        }
        val viewModel = OnboardingPaymentMethodViewModel(
            app, PaymentRepository(source), AnalyticsTracker(), SavePaymentMethodUseCase(SessionManager(app)),
            PaymentMethodProvider { "stripe" }, BannerMessenger(app), ConfigurationRepository(app.resources),
            PaymentMethodChecker(false), {}, {}, {},
        )

        viewModel.loadPaymentMethods()
        val deadline = System.currentTimeMillis() + 15_000
        // Options with a null id alone do not end the wait, so the loop keeps running queued
        // main-thread work until a method with an id is present.
        while (viewModel.paymentMethodOptions.value.orEmpty().none { it.id != null } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Expected: "card-blocked" is dropped, "card-ok" is kept, and one entry with a null id
        // follows it.
        assertEquals(listOf("card-ok", null), viewModel.paymentMethodOptions.value!!.map { it.id })
    }
}
