/*
 * Fetches the communication languages from the backend and turns each into a locale, mapping a
 * network failure to a validation error.
 */
package communicationlanguage

import account.UserAccountApi
import errors.toValidationError
import java.util.Locale
import ln.DataResult
import networking.ApiHolder
import networking.NetworkResult

/**
 * The communication languages that the backend offers.
 */
interface CommunicationLanguageSource {
    suspend fun getCommunicationLanguages(): DataResult<List<Locale>>
}

/** [CommunicationLanguageSource] over the backend; each call asks it again. */
class CommunicationLanguageRepository(private val apiHolder: ApiHolder<UserAccountApi>) : CommunicationLanguageSource {

    /**
     * A null list from the backend gives an empty success. Each tag is parsed with
     * Locale.forLanguageTag, which does not throw on a malformed tag but drops its ill-formed
     * part.
     */
    override suspend fun getCommunicationLanguages(): DataResult<List<Locale>> =
        when (val result = apiHolder.safeCall { apiHolder.api.getCommunicationLanguages() }) {
            is NetworkResult.Success -> DataResult.DataResultSuccess(result.value.orEmpty().map(Locale::forLanguageTag))
            is NetworkResult.Error -> DataResult.DataResultError(result.exception.toValidationError())
        }
}
