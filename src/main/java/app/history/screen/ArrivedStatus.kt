package app.history.screen

import app.theme.LocalPassengerColors
import com.belronex.taxis1010.R
import androidx.compose.ui.res.stringResource

/**
 * Arrived status label and color.
 */
internal object ArrivedStatus : StatusItem(
    labelProvider = { composer, _ ->
        composer.startReplaceableGroup(-1506386048)
        val label = stringResource(R.string.history_arrived_status_label, composer)
        composer.endReplaceableGroup()
        label
    },
    colorProvider = { composer, _ ->
        composer.startReplaceableGroup(1347841399)
        composer.startReplaceableGroup(41216666)
        val colors = composer.consume(LocalPassengerColors)
        composer.endReplaceableGroup()
        val color = colors.arrived
        composer.endReplaceableGroup()
        color
    },
)
