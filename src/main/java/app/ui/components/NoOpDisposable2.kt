package app.ui.components

import androidx.compose.runtime.DisposableEffectResult

/**
 * A DisposableEffectResult whose dispose does nothing, for effects that need no cleanup.
 */
internal class NoOpDisposable2 : DisposableEffectResult {
    override fun dispose() {}
}
