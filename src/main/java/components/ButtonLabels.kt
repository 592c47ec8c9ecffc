package components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import icons.CardIcon

/**
 * A card's icon in the primary colour, laid out right to left when [isRtl].
 */
@Composable
fun ButtonLabels(modifier: Modifier, icon: CardIcon, isRtl: Boolean) {
    CompositionLocalProvider(LocalLayoutDirection provides if (isRtl) LayoutDirection.Rtl else LayoutDirection.Ltr) {
        CardIconImage(modifier, icon, MaterialTheme.colors.primary)
    }
}
