/*
 * Callback that does nothing; the screen's default primary button action uses it.
 */
package app.prebooking

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
