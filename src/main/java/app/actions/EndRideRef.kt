/*
 * Plain, non-suspending callable that forwards to the completion host's end.
 */
package app.actions

import app.routing.BookingCompletionHost

class EndRideRef(private val host: BookingCompletionHost) : () -> Unit {
    override fun invoke() {
        host.end()
    }
}
