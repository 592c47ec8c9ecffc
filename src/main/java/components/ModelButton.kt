package components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import models.ActionButtonModel

/**
 * Primary colored button drawn from [model]; Material's primary and onPrimary colors keep the title
 * readable in both themes.
 */
@Composable
fun ModelButton(modifier: Modifier = Modifier, model: ActionButtonModel) {
    Button(
        onClick = model.onClick,
        modifier = modifier,
        enabled = model.enabled,
        shape = CircleShape,
    ) {
        Text(text = model.title)
    }
}
