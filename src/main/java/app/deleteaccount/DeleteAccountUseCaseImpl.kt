/*
 * Deletes the account through the API and maps the API result onto DeleteAccountResult, clearing
 * stored settings only on success.
 */
package app.deleteaccount

import app.account.DeleteAccountApi
import app.result.ApiResult
import app.settings.SettingsSource

class DeleteAccountUseCaseImpl(
    private val api: DeleteAccountApi,
    private val sessionCleaner: SettingsSource,
) : DeleteAccountUseCase {

    override suspend fun deleteAccount(): DeleteAccountResult {
        return when (val result = api.deleteAccount()) {
            is ApiResult.Success -> {
                // Clearing runs only after the server confirms deletion, so a failed call leaves
                // local state intact.
                sessionCleaner.clear(null)
                DeleteAccountResult.Success
            }

            is ApiResult.Failure -> {
                // Only this error code maps to HasActiveBookings; any other failure, including a
                // null error, becomes Error.
                if (result.error?.code == "PASSENGER_HAS_ACTIVE_BOOKINGS") {
                    DeleteAccountResult.HasActiveBookings
                } else {
                    DeleteAccountResult.Error(result.error)
                }
            }
        }
    }
}
