/*
 * Suspending function object forwarding to the host's end, usable wherever a suspend () -> Unit is
 * expected.
 */
package app.actions

import passenger.placebooking.ElnoViaHost

class EndRef(private val host: ElnoViaHost) : suspend () -> Unit {
    override suspend operator fun invoke() {
        host.end()
    }
}
