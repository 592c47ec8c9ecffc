package routers

import com.belronex.core.domain.model.pairing.DomainPairingInfo

/** Opens the step after a pairing code found its ride. */
interface CodeValidationRouter {
    fun goToCodeValidation(pairingInfo: DomainPairingInfo, pairingIntentId: String)
}
