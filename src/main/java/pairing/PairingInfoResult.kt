/*
 * Models loading pairing info as idle, a list of DomainPairingInfo, or one of two error kinds
 * whose ValidationError may be null.
 */
package pairing

import com.belronex.core.domain.model.pairing.DomainPairingInfo
import validation.ValidationError

sealed class PairingInfoResult {
    object IdlePairingInfo : PairingInfoResult()
    data class Success(val data: List<DomainPairingInfo>) : PairingInfoResult()
    data class Error(val error: ValidationError? = null) : PairingInfoResult()
    data class PairingError(val error: ValidationError? = null) : PairingInfoResult()
}
