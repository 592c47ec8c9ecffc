/*
 * Wraps PairingData on success, or one of two error kinds whose ValidationError defaults to null.
 */
package pairing

import pairingdata.PairingData
import validation.ValidationError

// Pairing result class
sealed class PairingResult {
    data class Success(val data: PairingData) : PairingResult()
    data class Error(val error: ValidationError? = null) : PairingResult()
    data class PairingError(val error: ValidationError? = null) : PairingResult()
}
