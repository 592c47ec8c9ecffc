package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner.BannerState
import app.banner.ItemViewModel
import app.theme.AppDimens
import coil.compose.AsyncImagePainter

/**
 * A banner's image inside its button, drawn only while [visible].
 */
@Composable
fun BannerButtonContent(model: BannerState, visible: Boolean) {
    if (visible) {
        showImageFor(modifier = Modifier.size(AppDimens.bannerImageSize), banner = model.banner)
    }
}

/**
 * Hands a failed load of a banner's remote image to the banner.
 */
class BannerImageErrorListener(private val banner: ItemViewModel) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(error: AsyncImagePainter.State.Error) {
        banner.onImageError?.invoke()
    }
}
