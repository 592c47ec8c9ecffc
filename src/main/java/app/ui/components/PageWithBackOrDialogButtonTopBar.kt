/*
 * Lays out a full-size page with a top row built from a StatusBar (back icon, centred title and a
 * text button), then the caller's content below it.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import ir.StatusBar

/**
 * A page under a top bar holding a back button, the title and a text button; nothing shows while
 * [visibility] is false.
 */
@Composable
fun PageWithBackOrDialogButtonTopBar(
    modifier: Modifier = Modifier,
    visibility: Boolean,
    isBack: Boolean,
    isDialog: Boolean,
    statusBar: StatusBar,
    background: Color,
    content: @Composable () -> Unit,
) {
    // While hidden, nothing is emitted, not even the background.
    if (!visibility) return
    // Filling the whole size before painting lets the background colour cover the entire page, not
    // just the bar and the content.
    Column(modifier.fillMaxSize().background(background)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = statusBar.backButton.onClick) {
                Icon(painterResource(statusBar.backButton.icon), contentDescription = null)
            }
            // Weight 1 gives the title all the width left between the two buttons, so it is
            // centred within that span, not across the whole row.
            Text(statusBar.title, Modifier.weight(1f), textAlign = TextAlign.Center)
            // Its enabled flag comes only from the status bar.
            TextButton(onClick = statusBar.trailingButton.onClick, enabled = statusBar.trailingButton.enabled) {
                Text(statusBar.trailingButton.label)
            }
        }
        content()
    }
}
