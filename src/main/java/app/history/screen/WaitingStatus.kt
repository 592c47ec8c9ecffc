package app.history.screen

import app.theme.LocalPassengerColors
import com.belronex.taxis1010.R
import androidx.compose.ui.res.stringResource

/**
 * Waiting status label and color.
 */
internal object WaitingStatus : StatusItem(
    labelProvider = { composer, _ ->
        composer.startReplaceableGroup(-1261478354)
        val label = stringResource(R.string.history_waiting_status_label, composer)
        composer.endReplaceableGroup()
        label
    },
    colorProvider = { composer, _ ->
        composer.startReplaceableGroup(-963017435)
        composer.startReplaceableGroup(41216666)
        val colors = composer.consume(LocalPassengerColors)
        composer.endReplaceableGroup()
        val color = colors.waiting
        composer.endReplaceableGroup()
        color
    },
)
