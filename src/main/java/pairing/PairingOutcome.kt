/*
 * Lists outcomes that carry no data: empty, cancelled, timeout, or two error kinds whose
 * ValidationError defaults to null.
 */
package pairing

import validation.ValidationError

// Pairing outcome class
sealed class PairingOutcome {
    object EmptyOutcome : PairingOutcome()
    object CancelledOutcome : PairingOutcome()
    object TimeoutOutcome : PairingOutcome()
    data class Error(val error: ValidationError? = null) : PairingOutcome()
    data class PairingError(val error: ValidationError? = null) : PairingOutcome()
}
