package app.history.screen

import app.theme.LocalPassengerColors
import com.belronex.taxis1010.R
import androidx.compose.ui.res.stringResource

/**
 * On-board status label and color.
 */
internal object OnboardStatus : StatusItem(
    labelProvider = { composer, _ ->
        composer.startReplaceableGroup(740581370)
        val label = stringResource(R.string.history_onboard_status_label, composer)
        composer.endReplaceableGroup()
        label
    },
    colorProvider = { composer, _ ->
        composer.startReplaceableGroup(-700158479)
        composer.startReplaceableGroup(41216666)
        val colors = composer.consume(LocalPassengerColors)
        composer.endReplaceableGroup()
        val color = colors.onboard
        composer.endReplaceableGroup()
        color
    },
)
