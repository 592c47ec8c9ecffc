/*
 * Tests the application's PaymentMethodRemoteSource against a local backend signed in as
 * "token-1", walking one payment method through its whole life. It adds a method and confirms its
 * setup intent with a PaymentSheet answer. It then lists the method, updates it, and checks that
 * refusals come back as results carrying the backend's message.
 */
package com.belronex.passengerapp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.validation.ValidationError
import backend.BackendServer
import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import kotlinx.coroutines.runBlocking
import ln.DataResult
import ln.DataResultStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import payment2.PaymentMethodRemoteSource
import session.SessionManager

@RunWith(AndroidJUnit4::class)
class PaymentMethodRemoteSourceTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendServer
    private lateinit var source: PaymentMethodRemoteSource

    @Before
    fun setUp() {
        server = BackendServer().start()
        SessionManager(context).signIn("+44 1234 567890", "token-1")
        source = (context as PassengerAppApplication).paymentMethodRemoteSource
    }

    @After
    fun tearDown() {
        // The PaymentSheet answer outlives this instance, so it is cleared before the next test.
        PaymentSheet.answerWith(null)
        server.stop()
    }

    @Test
    fun addedMethodIsListedThenRemovedAndRefusalsCarryTheBackendsMessage() = runBlocking {
        val body = PaymentMethodRequestBody("stripe")
        // If the result is not a success, the cast throws and fails the test. The setup returned
        // carries the new method's id and setup-intent secret.
        val setup = (source.addPaymentMethod(body) as DataResult.DataResultSuccess).value
        val id = setup.id
        // Listed only once the payment sheet has confirmed its setup intent.
        assertEquals(emptyList<String?>(), (source.getPaymentMethods("stripe") as DataResult.DataResultSuccess).value.map { it.id })
        // The answer must be set before presenting, so the sheet reports the setup as completed.
        PaymentSheet.answerWith(PaymentSheetResult.Completed)
        PaymentSheet {}.presentWithSetupIntent(setup.secret!!)
        assertEquals(listOf(id), (source.getPaymentMethods("stripe") as DataResult.DataResultSuccess).value.map { it.id })

        // Updating with the same body succeeds, and the method then drops out of the listing.
        assertEquals(DataResultStatus.Success, source.updatePaymentMethod(id, body))
        assertEquals(emptyList<String?>(), (source.getPaymentMethods("stripe") as DataResult.DataResultSuccess).value.map { it.id })

        // A second update of the same id now fails with a message naming the id.
        assertEquals(DataResultStatus.Error(ValidationError("No payment method $id")), source.updatePaymentMethod(id, body))
        // A provider name of only a space is refused as missing.
        assertEquals(
            DataResult.DataResultError(ValidationError("paymentProviderName is required")),
            source.addPaymentMethod(PaymentMethodRequestBody(" "))
        )
    }
}
