/*
 * UI tests for managing stored payment methods and for the booking's payment picker, run against a
 * local backend signed in as "token". Tests seed the server's methods with storeMethods and open
 * ManagePaymentMethodsFlowActivity by the class name the menu uses. They drive the Compose screens
 * by visible text and check the result through the server's stored ids, the session's default
 * method or the picker's state. Each wait also idles the main looper, so work posted back to the
 * main thread runs between checks. The PaymentSheet and ready-to-pay answers persist across tests,
 * so tearDown resets them before destroying activities and stopping the server.
 */
package com.belronex.passengerapp

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.belronex.passengerapp.presentation.screens.booking.prebooking.paymentselection.PaymentPickerDialogViewModel
import com.google.android.gms.wallet.PaymentsClient
import payment.picker.TipOption
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import com.belronex.passengerapp.presentation.screens.onboarding.OnboardingActivity
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import backend.paymentState
import com.belronex.passengerapp.presentation.screens.payments.presentation.AddCardFlowActivity
import com.belronex.passengerapp.presentation.screens.payments.presentation.ManagePaymentMethodsFlowActivity
import com.belronex.taxis1010.R
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import menu.MenuViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.SessionManager

@RunWith(AndroidJUnit4::class)
class PaymentMethodsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: BackendServer

    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * One SessionManager serves the whole test, for signing in and for reading or setting the
     * default method id.
     */
    private val session by lazy { SessionManager(app) }

    @Before
    fun startBackend() {
        server = BackendServer().start()
        session.signIn("+441234567890", "token")
    }

    @After
    fun tearDown() {
        PaymentSheet.answerWith(null)
        // Resets ready-to-pay to false, so the picker offers no Google Pay entry unless a test
        // asks for it.
        PaymentsClient.answerReadyToPay(false)
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    private fun storeMethods(vararg ids: String) = synchronized(server.paymentState) {
        // getOrPut creates an ordered map for "token" when none exists. Each id is added with the
        // provider "stripe", in the order given, and the picker tests rely on that order.
        server.paymentState.methods.getOrPut("token") { linkedMapOf() }.putAll(ids.map { it to "stripe" })
    }

    /**
     * Reads the ids the server holds for "token", under the same lock used for writing.
     */
    private fun storedIds() = synchronized(server.paymentState) { server.paymentState.methodsOf("token").keys.toList() }

    /** Opens the flow as the menu's payment methods entry does: by the class name that the menu starts. */
    private fun openFromMenu(): ManagePaymentMethodsFlowActivity {
        // The intent carries the class name the menu starts, and the activity is built with that
        // intent.
        val intent = Intent().setClassName(app, MenuViewModel.PAYMENT_METHODS)
        return Robolectric.buildActivity(ManagePaymentMethodsFlowActivity::class.java, intent).setup().also { controllers += it }.get()
    }

    /**
     * Up to 15 s; the main looper is idled before every check of the condition.
     */
    private fun awaitNode(matcher: SemanticsMatcher) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    private fun awaitText(text: String) = awaitNode(hasText(text))

    private fun awaitGone(text: String) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()
    }

    /**
     * onNodeWithText requires exactly one match, so this is only used for text that appears once.
     */
    private fun click(text: String) {
        awaitText(text)
        compose.onNodeWithText(text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun menuEntryListsTheStoredMethods() {
        storeMethods("pm_visa_4242", "pm_other_5555")
        openFromMenu()

        // A card's label ends with the last four characters of its id: "pm_visa_4242" is shown as
        // "Card •••• 4242".
        awaitText("Card •••• 4242")
        compose.onNodeWithText("Card •••• 5555").assertExists()
        compose.onNodeWithText(app.getString(R.string.payments_screen_button_addCreditCard)).assertExists()
    }

    @Test
    fun addedCardIsListed() {
        // The sheet completes, so confirming adds a card on the server.
        PaymentSheet.answerWith(PaymentSheetResult.Completed)
        openFromMenu()

        click(app.getString(R.string.payments_screen_button_addCreditCard))
        click(app.getString(R.string.generic_confirm))

        assertEquals(1, storedIds().size)
        // The server generates the id. The label shows the id's last four characters upper-cased.
        awaitText("Card •••• " + storedIds().single().takeLast(4).uppercase())
    }

    @Test
    fun refusedCardShowsTheScreensMessage() {
        // No Completed answer is given, so adding the card fails.
        openFromMenu()

        click(app.getString(R.string.payments_screen_button_addCreditCard))

        awaitText(app.getString(R.string.payments_dialog_card_added_fail_message))
        click(app.getString(R.string.generic_confirm))
        awaitText(app.getString(R.string.payments_screen_button_addCreditCard))
        // A substring match checks that no card row of any kind is shown.
        compose.onNodeWithText("Card ••••", substring = true).assertDoesNotExist()
        assertEquals(emptyList<String>(), storedIds())
    }

    @Test
    fun clickedCardBecomesTheDefault() {
        storeMethods("pm_first_1111", "pm_second_2222")
        openFromMenu()

        // Outside edit mode, clicking a card row makes it the session's default.
        click("Card •••• 2222")

        compose.waitUntil(15_000) { session.paymentMethodId == "pm_second_2222" }
    }

    @Test
    fun cardIsDeletedFromItsActionsSheet() {
        storeMethods("pm_keep_1111", "pm_gone_2222")
        openFromMenu()

        awaitText("Card •••• 2222")
        // The delete path: edit mode, select the card, confirm, tap delete, then accept the
        // confirmation dialog.
        click(app.getString(R.string.edit_label))
        click("Card •••• 2222")
        click(app.getString(R.string.generic_confirm))
        click(app.getString(R.string.generic_delete))
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Waits until the server holds only the kept card. Saving then leaves edit mode, and the
        // list must show the kept card once and the deleted card not at all.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); storedIds() == listOf("pm_keep_1111") }
        click(app.getString(R.string.generic_save))
        compose.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("Card •••• 1111")).fetchSemanticsNodes().size == 1 &&
                compose.onAllNodes(hasText("Card •••• 2222")).fetchSemanticsNodes().isEmpty()
        }
    }

    @Test
    fun cardGoneFromTheBackendIsReportedAndTheSheetCloses() {
        storeMethods("pm_gone_2222")
        openFromMenu()
        awaitText("Card •••• 2222")
        click(app.getString(R.string.edit_label))
        click("Card •••• 2222")
        click(app.getString(R.string.generic_confirm))
        click(app.getString(R.string.generic_delete))
        // The methods are cleared on the server before the deletion is confirmed, so the delete
        // request finds nothing to remove.
        synchronized(server.paymentState) { server.paymentState.methods.clear() }
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The failure is reported as a toast, after which the actions sheet closes.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.manage_payment_methods_delete_error), ShadowToast.getTextOfLatestToast())
        awaitGone(app.getString(R.string.generic_delete))
    }

    @Test
    fun listThatCannotBeLoadedEndsTheFlow() {
        // With the server already stopped, loading the list fails, and the flow finishes its
        // activity.
        server.stop()
        val activity = openFromMenu()

        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); activity.isFinishing }
    }

    @Test
    fun onboardingsAddCardRowOpensTheAddCardFlow() {
        PaymentSheet.answerWith(PaymentSheetResult.Completed)
        Robolectric.buildActivity(OnboardingActivity::class.java).setup().also { controllers += it }
        // Fills in the onboarding names and continues, to reach the row for adding a card.
        compose.onNodeWithTag("OnboardingFirstName").performTextInput("Ada")
        compose.onNodeWithTag("OnboardingLastName").performTextInput("Lovelace")
        compose.onNodeWithTag("OnboardingContinueButton").performClick()
        click(app.getString(R.string.payment_method_add_card_title))

        // Onboarding starts the add-card flow instead of adding the card itself. The test builds
        // that activity from the intent it started.
        val next = awaitNextStartedActivity()!!
        assertEquals(AddCardFlowActivity::class.java.name, next.component!!.className)
        val flow = Robolectric.buildActivity(AddCardFlowActivity::class.java, next).setup().also { controllers += it }.get()
        click(app.getString(R.string.generic_confirm))

        // With the sheet answering Completed, confirming stores the card and finishes the flow.
        assertTrue(flow.isFinishing)
        assertEquals(1, storedIds().size)
    }

    /** The booking's payment picker, as the app graph makes it for a screen of [activity]. */
    private fun picker(activity: ManagePaymentMethodsFlowActivity) = ViewModelProvider(
        activity, (app as PassengerAppApplication).viewModelFactory(PaymentPickerDialogViewModel::class.java, activity)
    )[PaymentPickerDialogViewModel::class.java].also { it.refresh(true) }

    private fun pickedIds(picker: PaymentPickerDialogViewModel): List<String> {
        // Waits until the picker has finished loading, then reads the ids of the methods it
        // offers.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); picker.state.value.loadingState == TipOption.Content }
        return picker.state.value.paymentMethods.map { it.id }
    }

    @Test
    fun pickerListsTheStoredMethodsAndTheDefaultWithoutGooglePay() {
        storeMethods("pm_first_1111", "pm_second_2222")
        // The default is set before the picker is created, so the first refresh can select it.
        session.paymentMethodId = "pm_second_2222"

        val picker = picker(openFromMenu())

        // Stored methods keep the server's order, and with ready-to-pay false no Google Pay entry
        // is added.
        assertEquals(listOf("pm_first_1111", "pm_second_2222"), pickedIds(picker))
        assertEquals("pm_second_2222", picker.selected.value?.id)
    }

    @Test
    fun pickerOffersGooglePayWhenTheDeviceCanPay() {
        PaymentsClient.answerReadyToPay(true)
        storeMethods("pm_first_1111")

        val picker = picker(openFromMenu())

        // When the device can pay, the Google Pay entry follows the stored methods.
        assertEquals(listOf("pm_first_1111", PaymentPickerDialogViewModel.GooglePay.id), pickedIds(picker))
    }

    @Test
    fun pickerThatCannotLoadTheMethodsShowsItsError() {
        val activity = openFromMenu()
        // The activity opens while the server is up. The server stops before the picker refreshes,
        // so only the picker's load fails.
        server.stop()

        val picker = picker(activity)

        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); picker.state.value.loadingState == TipOption.Error }
    }
}
