package menu

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import app.theme.PassengerAppTypographyDefaults

// The text styles that the menu drawer is laid out with.

internal val PassengerAppTypographyDefaults.typography: Typography
    @Composable get() = MaterialTheme.typography
