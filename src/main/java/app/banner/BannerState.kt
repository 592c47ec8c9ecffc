package app.banner

import androidx.annotation.DrawableRes
import model.IconBadge

/**
 * A banner: its image, the badge on it, whether it shows as an icon button, and what a click does.
 */
data class BannerState(
    val banner: BannerContent,
    val label: IconBadge,
    val showAsIconButton: Boolean,
    val onClick: () -> Unit,
)

/**
 * What a banner's image is drawn from.
 */
sealed interface BannerContent

/**
 * An image loaded from [imageUrl]; a failed load goes to [onImageError].
 */
data class ItemViewModel(
    val imageUrl: String,
    val contentDescription: String?,
    val onImageError: (() -> Unit)? = null,
) : BannerContent

/**
 * An image from a drawable resource.
 */
data class BannerAction(
    @DrawableRes val imageRes: Int,
    val contentDescription: String?,
) : BannerContent
