/*
 * Builds a three-part toolbar row from a ToolbarModel. The action button's handler is passed in
 * separately and is not read from the model.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import model.ToolbarModel

/**
 * A title bar: the navigation icon, the title, and the action button at the end.
 */
@Composable
fun ToolbarComposable(toolbar: ToolbarModel, onActionButtonClicked: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The navigation icon is always drawn; a tap on it does nothing when the model's onClick
        // is null.
        IconButton(onClick = { toolbar.navigationIcon.onClick?.invoke() }) {
            Icon(painter = painterResource(toolbar.navigationIcon.res), contentDescription = null)
        }
        // Weight 1f lets the title take all the spare width, which pushes the text button to the
        // row's end.
        Text(text = toolbar.title, modifier = Modifier.weight(1f))
        TextButton(onClick = onActionButtonClicked) {
            Text(text = toolbar.actionText)
        }
    }
}
