/*
 * Contract for components that run a setup step when init is called.
 */
package app.sentry

interface Initializer {
    fun init(): Unit
}
