/*
 * Shows the ETA content for an animated-content target: a non-null target index is passed to
 * EtaContent, and a null target draws nothing.
 */
package app.details

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer

object AnimatedContentLambda : Function4<AnimatedContentScope, Int?, Composer, Int, Unit> {
    override fun invoke(
        animatedContent: AnimatedContentScope,
        targetUpdateIndex: Int?,
        composer: Composer,
        changed: Int
    ) {
        targetUpdateIndex?.let {
            EtaContent(targetUpdateIndex, composer, 0)
        }
    }
}
