/*
 * A disposal result whose dispose does nothing, for effects with no cleanup.
 */
package app.ui.components

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable3 : DisposableEffectResult {
    override fun dispose() {
    }
}
