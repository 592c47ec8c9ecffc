/*
 * Singleton no-argument callback that does nothing when called.
 */
package app.details

object NoOpCallback : Function0<Unit> {
    override fun invoke() {}
}
