package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppDimens
import app.ui.components.model.CardItem
import app.ui.theme.AppTheme

/**
 * A card showing the model's title and, below it, its description if it has one.
 */
@Composable
fun CardComponent(model: CardItem, modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(AppDimens.contentPadding)) {
        Text(text = model.title, style = AppTheme.typography.headingStyle, color = AppTheme.colors.black)
        model.description?.let { Text(text = it, color = AppTheme.colors.black) }
    }
}
