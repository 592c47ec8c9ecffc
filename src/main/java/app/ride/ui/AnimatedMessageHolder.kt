/*
 * Holds one composable lambda that shows a message string as body-styled text in the onSurface
 * colour; its AnimatedContentScope receiver lets it serve as AnimatedContent content.
 */
package app.ride.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.PassengerAppTypographyDefaults

object AnimatedMessageHolder {
    val animatedMessageLambda: @Composable AnimatedContentScope.(String) -> Unit = { message ->
        Text(
            text = message,
            style = PassengerAppTypographyDefaults.headingStyle.bodyText,
            color = MaterialTheme.colors.onSurface
        )
    }
}
