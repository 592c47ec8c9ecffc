/*
 * Callback that forwards a pairing info and a payment string to the code-validation screen through
 * the host's router.
 */
package app.actions

import com.belronex.core.domain.model.pairing.DomainPairingInfo
import passenger.placebooking.CodeValidationHost
import routers.CodeValidationRouter

@Suppress("FunctionName")
class CodeValidationNavigator(
    private val receiver: CodeValidationHost
) : Function2<DomainPairingInfo, String, Unit> {

    override operator fun invoke(pairingId: DomainPairingInfo, payment: String) {
        // Throws ClassCastException if the host does not also implement CodeValidationRouter.
        val host: CodeValidationRouter = this.receiver as CodeValidationRouter
        host.goToCodeValidation(pairingId, payment)
    }
}
