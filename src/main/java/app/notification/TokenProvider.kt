/*
 * Declares a suspending token fetch that reports success or failure through DataResult.
 */
package app.notification

import result.DataResult

internal interface TokenProvider {
    suspend fun getToken(): DataResult<String>
}
