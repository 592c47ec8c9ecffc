package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A details row: the [leading] slot, the [content] taking the rest of the width, and the
 * [trailing] slot; the whole row takes [onClick], when given.
 */
@Composable
fun DetailRow(
    modifier: Modifier,
    leading: (@Composable (Modifier) -> Unit)?,
    content: @Composable (Modifier) -> Unit,
    trailing: (@Composable (Modifier) -> Unit)?,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = onClick?.let { modifier.clickable(onClick = it) } ?: modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leading?.invoke(Modifier)
        content(Modifier.weight(1f))
        trailing?.invoke(Modifier)
    }
}

/**
 * The slots of a flight's details row: the flight icon before it, the chevron after it.
 */
object DetailRowContents {
    val leadingContent: @Composable (Modifier) -> Unit = FlightComposables.flightIcon

    val trailingContent: @Composable (Modifier) -> Unit = FlightComposables.chevronIcon
}

/**
 * The flight rows of PaymentDetailsScreen.kt under the names the previews call.
 */
object PaymentDetailsScreen {
    @Composable
    fun FlightIconRow(flightInfo: app.ui.model.FlightInfo) = app.ui.components.FlightIconRow(model = flightInfo)

    @Composable
    fun DetailsCard(flightInfo: app.ui.model.FlightInfo) = app.ui.components.DetailsCard(model = flightInfo)
}
