/*
 * Immutable UI state for the About screen, holding only the version text.
 */
package app.about

data class AboutScreenState(val appVersion: String = "")
