package app.history.screen

import app.theme.LocalPassengerColors
import com.belronex.taxis1010.R
import androidx.compose.ui.res.stringResource

/**
 * En-route status label and color.
 */
internal object EnrouteStatus : StatusItem(
    labelProvider = { composer, _ ->
        composer.startReplaceableGroup(525645299)
        val label = stringResource(R.string.history_enroute_status_label, composer)
        composer.endReplaceableGroup()
        label
    },
    colorProvider = { composer, _ ->
        composer.startReplaceableGroup(-915094550)
        composer.startReplaceableGroup(41216666)
        val colors = composer.consume(LocalPassengerColors)
        composer.endReplaceableGroup()
        val color = colors.enroute
        composer.endReplaceableGroup()
        color
    },
)
