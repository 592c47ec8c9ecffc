/*
 * Contract for deleting the current account and reporting a typed outcome.
 */
package app.deleteaccount

interface DeleteAccountUseCase {
    suspend fun deleteAccount(): DeleteAccountResult
}
