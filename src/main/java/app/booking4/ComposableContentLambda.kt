package app.booking4

import androidx.compose.runtime.Composer
import app.display.DisplayContent

/**
 * Composable content of a [ComposeSnapshotView], skipped when the composer allows it.
 */
class ComposableContentLambda(val owner: ComposeSnapshotView) : (Composer, Int)->Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Content is redrawn unless the change flags masked with 0b1011 equal 0b0010 and the
        // composer is skipping.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            DisplayContent(owner.content, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
