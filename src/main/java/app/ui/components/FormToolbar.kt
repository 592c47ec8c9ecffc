package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.AppDimens
import components.LoadingIndicator
import uistate.ScreenState

/**
 * A form under its title bar ([screen]: title and navigation icon, the icon after the title when
 * [reverse]), a line under the bar when [showDivider]; a loading indicator shows in place of the
 * form while [isLoading].
 */
@Composable
fun AppToolbar(isLoading: Boolean, reverse: Boolean, showDivider: Boolean, screen: ScreenState, content: @Composable () -> Unit) = Column {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        val icon = @Composable {
            screen.navigationIcon?.let { icon -> IconButton(onClick = icon.onClick ?: {}) { Icon(painterResource(icon.res), icon.description) } }
        }
        if (!reverse) icon()
        Text(screen.title.orEmpty(), Modifier.weight(1f).padding(AppDimens.screenPadding), style = MaterialTheme.typography.h6)
        if (reverse) icon()
    }
    if (showDivider) Divider()
    if (isLoading) LoadingIndicator() else content()
}
