/*
 * Contract for changing the account email, suspending until a typed outcome is returned.
 */
package email

import app.value.UpdateEmailResult

interface EmailUpdater {
    suspend fun updateEmail(email: String): UpdateEmailResult
}
