/*
 * Callable that asks its host to place a support call and returns the host's result.
 */
package app.actions

import passenger.placebooking.ElnoViaHost
import com.belronex.core.result.EmptyResult

class CallSupportRef(private val host: ElnoViaHost) : () -> EmptyResult {
    override fun invoke(
    ): EmptyResult {
        return host.callSupport(
        )
    }
}
