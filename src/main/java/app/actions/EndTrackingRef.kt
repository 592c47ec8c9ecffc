/*
 * Suspending callable that calls end on its host, without a function type.
 */
package app.actions

import passenger.placebooking.ElnoViaHost

class EndTrackingRef(private val host: ElnoViaHost) {
    suspend operator fun invoke() {
        host.end()
    }
}
