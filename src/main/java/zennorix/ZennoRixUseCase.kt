/*
 * Contract for reading the notes of the current booking.
 */
package zennorix

import results.DataResult

interface ZennoRixUseCase {

    suspend fun getNotes(): DataResult<String>
}
