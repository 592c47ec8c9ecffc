package banner

import androidx.annotation.DrawableRes

/** What a banner of the sheet shows: an icon, or a text beside its icon. */
sealed class Chip {
    abstract val contentDescription: String
}

data class IconChip(override val contentDescription: String, @DrawableRes val icon: Int) : Chip()

data class TextChip(override val contentDescription: String, val text: String, val onClick: () -> Unit) : Chip()

/** A banner of the sheet: its chip, whether it is highlighted, and what a tap does. */
data class BannerState(
    val chip: Chip,
    val highlighted: Boolean = false,
    val onClick: () -> Unit,
)
