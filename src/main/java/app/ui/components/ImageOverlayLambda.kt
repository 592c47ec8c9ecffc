package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.banner.BannerState
import app.theme.AppDimens

/**
 * A class of type Function2<Composer, Int, Unit> that shows the image of a banner state.
 */
class ImageOverlayLambda(private val bannerState: BannerState) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The image is drawn unless the changed flags report no change and the composer is
        // skipping.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            showImageFor(Modifier.size(AppDimens.bannerImageSize), bannerState.banner, composer, 0)
        } else {
            // Keeps the previously composed image instead of drawing it again.
            composer.skipToGroupEnd()
        }
    }
}
