package text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import app.theme.PassengerTypography
import app.ui.titles.SubtitleVariant

/**
 * A styled text in the style of its [variant], tagged [tag] for lookups.
 */
@Composable
fun AnnotatedText(text: AnnotatedString, modifier: Modifier, tag: String, variant: SubtitleVariant) {
    Text(
        text,
        modifier.testTag(tag),
        style = when (variant) {
            SubtitleVariant.Default -> PassengerTypography.lightTextStyles.bodyText
        }
    )
}
