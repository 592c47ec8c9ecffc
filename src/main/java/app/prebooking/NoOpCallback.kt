/*
 * A second do-nothing callback, used as the default secondary button action.
 */
package app.prebooking

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
