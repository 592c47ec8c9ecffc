/*
 * Wraps the settings view's dismiss as a no-argument function; invoking it calls dismiss once and
 * yields Unit.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favourites.ui.SettingsView
import app.favourites.ui.SettingsViewImpl

class DismissListRef(private val view: SettingsViewImpl) : FunctionReferenceImpl(0, view, SettingsView::class.java, "dismiss", "dismiss()V", 0), () -> Any? {
    override fun invoke(): Any? {
        (view as SettingsView).dismiss()
        return Unit
    }
}
