/*
 * Provides a single composable lambda that draws a full-width rounded bar in whatever color an
 * animated content transition passes to it. The lambda is created once under a fixed key and
 * shared by every use.
 */
package app.history.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.theme.AppDimens

/**
 * Holds the animated content that draws a bar in the animated color.
 */
internal object HistoryPageTransitions {
    /**
     * The instance is built when the object is first used and then reused, so callers never
     * allocate a new lambda per composition.
     */
    val transitionContent = composableLambdaInstance(757258787, false, TransitionContent)

    /**
     * Draws a rounded bar filled with the current [Color].
     */
    private object TransitionContent : (AnimatedContentScope, Color, Composer, Int) -> Unit {
        override fun invoke(
            animatedContentScope: AnimatedContentScope,
            color: Color,
            composer: Composer,
            key: Int,
        ) {
            // Clipping comes before the background so the fill is drawn inside the circle shape.
            // The bar is AppDimens.spacing tall and as wide as its parent.
            Box(
                Modifier.clip(CircleShape).background(color).height(AppDimens.spacing).fillMaxWidth(),
                composer,
            )
        }
    }
}
