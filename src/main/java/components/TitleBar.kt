/*
 * Draws a screen's title bar from a ScreenState as an optional start icon button followed by an
 * optional title. An extension form wraps the same bar in extra padding and runs it with a
 * composer and change mask that the caller passes in.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.theme.AppDimens
import app.theme.PassengerTheme
import screenstate.ScreenState

/**
 * A screen's title bar: the start icon, which does what its click says, then the title.
 */
@Composable
fun showTitleBar(state: ScreenState) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With no leftIcon the row starts with the title. An icon whose onClick is null still
        // shows, but a tap on it does nothing. The test tag lets UI tests find the button.
        state.leftIcon?.let { icon ->
            IconButton(onClick = { icon.onClick?.invoke() }, modifier = Modifier.testTag("TitleBarIcon")) {
                Icon(painterResource(icon.res), contentDescription = null)
            }
        }
        // The title gets horizontal padding on both sides, so it stays apart from the icon when
        // one is present.
        state.title?.let { title ->
            Text(text = title, style = PassengerTheme.typography.heading3, modifier = Modifier.padding(horizontal = AppDimens.contentPadding))
        }
    }
}

/** [showTitleBar] in the compiler's form, as `PickupAddressResultContent` calls it: [additionalPadding] down, [startPadding] dp in. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ScreenState.showTitleBar(additionalPadding: Dp, startPadding: Float, composer: Composer, changed: Int, changed1: Int) {
    // Top padding uses additionalPadding as given, while startPadding is a plain float turned into
    // dp (12f gives 12.dp). The padded content is the composable showTitleBar of this same state.
    val content: @Composable () -> Unit = { Box(Modifier.padding(top = additionalPadding, start = startPadding.dp)) { showTitleBar(this@showTitleBar) } }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
