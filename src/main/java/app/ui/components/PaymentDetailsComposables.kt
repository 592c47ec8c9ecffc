/*
 * Holds one shared composable lambda that places the destination LocationMarker inside a Box
 * carrying whatever modifier the caller passes.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.LocationType
import app.ui.location.LocationMarker

object PaymentDetailsComposables {
    val destinationMarker: @Composable (Modifier) -> Unit = {
        Box(
            modifier = it
        ) {
            LocationMarker(LocationType.DESTINATION)
        }
    }
}
