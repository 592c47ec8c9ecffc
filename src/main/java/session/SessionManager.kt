package session

import android.content.Context
import events.SessionEvent
import events.TermsAcceptedEvent
import events.TermsViewedEvent

/**
 * Keeps the signed-in user's session on the device: the token and phone number from sign-in, the
 * names given in onboarding and whether the terms were accepted.
 */
class SessionManager(context: Context) {

    private val preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    val token: String? get() = preferences.getString(KEY_TOKEN, null)

    val phoneNumber: String? get() = preferences.getString(KEY_PHONE_NUMBER, null)

    val firstName: String get() = preferences.getString(KEY_FIRST_NAME, null).orEmpty()

    val lastName: String get() = preferences.getString(KEY_LAST_NAME, null).orEmpty()

    val email: String get() = preferences.getString(KEY_EMAIL, null).orEmpty()

    val hasSession: Boolean get() = token != null

    /**
     * Onboarding is done once both names are given and the terms are accepted.
     */
    val isOnboarded: Boolean
        get() = firstName.isNotEmpty() && lastName.isNotEmpty() && preferences.getBoolean(KEY_TERMS_ACCEPTED, false)

    /**
     * The payment method chosen in onboarding, that booking pays with.
     */
    var paymentMethodId: String?
        get() = preferences.getString(KEY_PAYMENT_METHOD_ID, null)
        set(value) = preferences.edit().putString(KEY_PAYMENT_METHOD_ID, value).apply()

    fun signIn(phoneNumber: String, token: String) {
        preferences.edit().putString(KEY_PHONE_NUMBER, phoneNumber).putString(KEY_TOKEN, token).apply()
    }

    fun updateNames(firstName: String, lastName: String, email: String) {
        preferences.edit().putString(KEY_FIRST_NAME, firstName).putString(KEY_LAST_NAME, lastName)
            .putString(KEY_EMAIL, email).apply()
    }

    /** Ends the session: nothing of the user stays on the device. */
    fun clear() = preferences.edit().clear().apply()

    fun update(event: SessionEvent) {
        when (event) {
            TermsViewedEvent -> preferences.edit().putBoolean(KEY_TERMS_VIEWED, true).apply()
            TermsAcceptedEvent -> preferences.edit().putBoolean(KEY_TERMS_ACCEPTED, true).apply()
        }
    }

    private companion object {
        const val KEY_TOKEN = "token"
        const val KEY_PHONE_NUMBER = "phone_number"
        const val KEY_FIRST_NAME = "first_name"
        const val KEY_LAST_NAME = "last_name"
        const val KEY_EMAIL = "email"
        const val KEY_TERMS_VIEWED = "terms_viewed"
        const val KEY_TERMS_ACCEPTED = "terms_accepted"
        const val KEY_PAYMENT_METHOD_ID = "payment_method_id"
    }
}
