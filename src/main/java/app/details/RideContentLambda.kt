/*
 * Chooses the body of an animated-content slot from the trip state. A non-null state renders the
 * action message with content padding. A null state shows a loading animation in the theme's
 * primary colour.
 */
package app.details

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import app.ui.components.LoadingAnimation
import components.renderActionMessage
import paymentmethodlist.TripViewStateData
import app.theme.AppDimens
import theme.LocalPassengerAppColors

object RideContentLambda: Function4<AnimatedContentScope, TripViewStateData?, Composer, Int, Unit> {
    override fun invoke(animatedContent: AnimatedContentScope, driver: TripViewStateData?, composer: Composer, changed: Int) {
        if (driver != null) {
            // Each branch opens its own replaceable group with a distinct key, so switching
            // branches replaces the slot contents instead of reusing the other branch's.
            composer.startReplaceableGroup(-906733179)
            renderActionMessage(null, driver, null, AppDimens.contentPadding, false, null, null, 2, composer, 12610624, 101)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-906732867)
            composer.startReplaceableGroup(41216666)
            val colors = composer.consume(LocalPassengerAppColors)
            composer.endReplaceableGroup()
            LoadingAnimation(colors.primary, 10, 0, 0.0f, composer, 48, 12)
            composer.endReplaceableGroup()
        }
    }
}
