/*
 * Provides composable lambdas for flight details: two icons that take a caller modifier, and two
 * contents that build a fixed FlightInfo for PaymentDetailsScreen. One content shows it as an icon
 * row; the other shows it as a details card with an empty events listener.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.belronex.taxis1010.R
import app.theme.AppDimens
import app.theme.LocalPassengerColors
import androidx.compose.ui.graphics.Color
import kr.FlightInfo

object FlightComposables {
    /**
     * Color.Unspecified keeps the drawable's own colours. Padding comes before size, so the
     * horizontal padding is added around the iconSize box instead of shrinking it.
     */
    val flightIcon: @Composable (Modifier) -> Unit = { modifier ->
        Icon(
            painter = painterResource(id = R.drawable.ic_flight),
            contentDescription = "",
            modifier = modifier
                .padding(horizontal = AppDimens.iconHorizontalPadding)
                .size(AppDimens.iconSize),
            tint = Color.Unspecified
        )
    }

    /**
     * Has no content description and uses the theme's inactive tint, so it acts as a plain visual
     * cue.
     */
    val chevronIcon: @Composable (Modifier) -> Unit = { modifier ->
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = modifier.padding(AppDimens.iconPadding),
            tint = LocalPassengerColors.current.inactive
        )
    }

    val arrivalInfoContent: @Composable () -> Unit = {
        PaymentDetailsScreen.FlightIconRow(
            flightInfo = FlightInfo(
                airline = "British Airways - BA1326",
                flightInfoTitle = "Arrival 13:00",
                terminal = "Terminal 1"
            )
        )
    }

    val arrivalInfoWithTerminalContent: @Composable () -> Unit = {
        PaymentDetailsScreen.DetailsCard(
            flightInfo = FlightInfo(
                airline = "British Airways - BA1326",
                flightInfoTitle = "Arrival 13:00",
                terminal = "Terminal 1",
                eventsListener = {}
            )
        )
    }
}
