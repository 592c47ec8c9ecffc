/*
 * Draws a Material button from the model's text, click action and enabled flag.
 */
package components

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttons.ButtonModel

/** A button drawn from its [model]. */
@Composable
fun AppButton(modifier: Modifier, model: ButtonModel) {
    // While disabled, the button ignores taps, so model.onClick is not called.
    Button(onClick = model.onClick, modifier = modifier, enabled = model.isEnabled) { Text(model.text) }
}
