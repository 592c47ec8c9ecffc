/*
 * Stand-in for the sign-in service, which is not rebuilt. It answers from what the user typed: a
 * phone number of 8 to 15 digits (an optional leading + and spaces allowed) is accepted, and the
 * code "sent" to it is the number's last four digits. A correct code gives a new session token.
 * Codes are kept in memory only.
 */
package signin

import java.util.UUID

class SignInService {

    private val sentCodes = mutableMapOf<String, String>()

    /**
     * Sends a code to [phoneNumber]; false when the number is not one.
     */
    fun requestCode(phoneNumber: String): Boolean {
        val digits = digitsOf(phoneNumber) ?: return false
        sentCodes[digits] = digits.takeLast(4)
        return true
    }

    /**
     * A session token when [code] is the one last sent to [phoneNumber], else null.
     */
    fun verify(phoneNumber: String, code: String): String? {
        val digits = digitsOf(phoneNumber) ?: return null
        if (sentCodes[digits] != code) return null
        sentCodes.remove(digits)
        return UUID.randomUUID().toString()
    }

    private fun digitsOf(phoneNumber: String): String? {
        val digits = phoneNumber.trim().removePrefix("+").replace(" ", "")
        return digits.takeIf { it.length in 8..15 && it.all(Char::isDigit) }
    }
}
