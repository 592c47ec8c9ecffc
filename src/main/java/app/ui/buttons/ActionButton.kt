package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.model.ActionButtonModel

/** The app's action button ([app.ui.components.ActionButton]) under the package that the tip input imports. */
@Composable
fun ActionButton(modifier: Modifier = Modifier, model: ActionButtonModel) =
    app.ui.components.ActionButton(modifier = modifier, model = model)
