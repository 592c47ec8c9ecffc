package app.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The main action of a sheet: [model]'s button in the primary colour.
 */
@Composable
fun PrimaryActionButton(modifier: Modifier = Modifier, model: ActionButtonModel) =
    ActionButton(modifier = modifier, model = model)

/**
 * The other action of a sheet: [model]'s button on the surface colour, its label in the primary
 * colour.
 */
@Composable
fun SecondaryActionButton(modifier: Modifier = Modifier, model: ActionButtonModel) =
    ActionButton(
        modifier = modifier,
        model = model,
        backgroundColor = MaterialTheme.colors.surface,
        textColor = MaterialTheme.colors.primary,
    )
