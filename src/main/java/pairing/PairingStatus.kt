/*
 * Tracks pairing as idle or ready, or one of two errors with an optional ValidationError.
 */
package pairing

import validation.ValidationError

sealed class PairingStatus {
    object IdleStatus : PairingStatus()
    object ReadyStatus : PairingStatus()
    data class Error(val error: ValidationError? = null) : PairingStatus()
    data class PairingError(val error: ValidationError? = null) : PairingStatus()
}
