/*
 * Checks a pairing code with LanguageSupport.isSupported before querying the pairing repository.
 * It then folds the repository's DataResult into one of the PairingInfoResult states: Success,
 * IdlePairingInfo, PairingError or Error.
 */
package app.domain.pairing

import app.language.LanguageSupport
import app.validation.ValidationError
import pairing.PairingInfoResult

class FetchPairingInfoUseCaseImpl(
    private val pairingRepository: PairingRepository,
    private val pairingPolicy: LanguageSupport,
) : FetchPairingInfoUseCase {

    override suspend fun fetchPairingInfo(pairingCode: String): PairingInfoResult {
        val isValidPairingCode = pairingPolicy.isSupported(pairingCode)

        if (!isValidPairingCode) {
            // A rejected code returns IdlePairingInfo without any repository call, just like an
            // empty result.
            return PairingInfoResult.IdlePairingInfo
        }

        val pairingInfoResult = pairingRepository.fetchPairingInfo(pairingCode)

        return when (pairingInfoResult) {
            is app.result.DataResultSuccess -> {
                 // Empty data is treated like an unsupported code and gives IdlePairingInfo, not
                 // Success with empty content.
                 pairingInfoResult.data.takeIf { it.isNotEmpty() }?.let {
                     PairingInfoResult.Success(data = it)
                } ?: PairingInfoResult.IdlePairingInfo
            }

            is app.result.DataResultError -> {
                // This error code alone maps to PairingError; every other failure maps to
                // Error.
                if (pairingInfoResult.error?.code == "BOOKING-PAIRING-SERVICE-19")  {
                    PairingInfoResult.PairingError(ValidationError("Pairing is disabled"))
                } else {
                    PairingInfoResult.Error(ValidationError("Failed to fetch pairing info."))
                }
            }
        }
    }
}
