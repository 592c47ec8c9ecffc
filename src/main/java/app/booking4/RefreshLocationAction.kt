/*
 * Wraps refreshLocation on the view model as a no-argument callback.
 */
package app.booking4

class RefreshLocationAction(private val receiver: BookingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.refreshLocation()
    }
}
