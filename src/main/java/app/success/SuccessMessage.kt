/*
 * Draws a one-line success banner and gives it a second entry point that takes the message first.
 * The composable stacks a spacer, a row holding a tinted check icon and the text, a second spacer
 * and a coloured bar, all in a full-width column with rounded top corners; the overload wraps it
 * in a composable lambda that it runs with the given composer and flags.
 */
package app.success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.belronex.taxis1010.R
import designsystem.PassengerAppTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.theme.AppDimens

// Success banner: a check icon beside the message, followed by a bar underneath.
@Composable
fun SuccessMessage(i: Int, composer: Composer, text: String) {
    // clip comes before background so the fill stays inside the rounded shape; in the other order
    // it would fill the square bounds.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppDimens.iconSize, AppDimens.iconSize))
            .background(PassengerAppTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(
            modifier = Modifier.height(AppDimens.spacing)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(AppDimens.iconSize, AppDimens.iconSize)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null contentDescription, accessibility services skip the icon and read only
            // the text.
            Icon(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                tint = PassengerAppTheme.colors.success,
            )
            Spacer(
                modifier = Modifier.width(AppDimens.spacing)
            )
            // A message too long for one line is cut with an ellipsis, so the banner does not grow
            // taller.
            Text(
                text = text,
                color = PassengerAppTheme.colors.success,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = PassengerAppTheme.typography.headingStyle,
            )
        }
        Spacer(
            modifier = Modifier.height(AppDimens.spacing)
        )
        // Its height and background turn this spacer into a full-width bar under the content,
        // rounded at the top like the column.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(AppDimens.spacing)
                .clip(RoundedCornerShape(AppDimens.iconSize, AppDimens.iconSize))
                .background(PassengerAppTheme.palette.barBackground)
        )
    }
}

/** [SuccessMessage] in the compiler's form, as `PickupAddressLabelContent` and its restart lambda ([SuccessMessageLambda]) call it. */
@Suppress("UNCHECKED_CAST")
fun SuccessMessage(message: String, composer: Composer, changed: Int) {
    // Zero is passed for i and the inner call reads currentComposer; the cast lets the lambda run
    // directly with composer and changed.
    val content: @Composable () -> Unit = { SuccessMessage(0, currentComposer, message) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
