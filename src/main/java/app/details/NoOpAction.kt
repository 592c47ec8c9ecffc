/*
 * Stateless no-argument action; calling it has no effect.
 */
package app.details

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
