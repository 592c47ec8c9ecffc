package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
        state.leftIcon?.let { icon ->
            IconButton(onClick = { icon.onClick?.invoke() }, modifier = Modifier.testTag("TitleBarIcon")) {
                Icon(painterResource(icon.res), contentDescription = null)
            }
        }
        state.title?.let { title ->
            Text(text = title, style = PassengerTheme.typography.heading3, modifier = Modifier.padding(horizontal = AppDimens.contentPadding))
        }
    }
}
