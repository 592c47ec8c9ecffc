/*
 * Account deletion outcomes: success, refused for active bookings, or a possibly null error.
 */
package app.deleteaccount

import app.errors.ValidationError

sealed class DeleteAccountResult {
    object Success : DeleteAccountResult()
    object HasActiveBookings : DeleteAccountResult()
    data class Error(val error: ValidationError?) : DeleteAccountResult()
}
