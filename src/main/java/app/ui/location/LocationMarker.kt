package app.ui.location

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.model.LocationType
import app.theme.AppDimens

/**
 * The mark of a trip end: a round dot for the pickup, a square one for the destination.
 */
@Composable
fun LocationMarker(type: LocationType) {
    Box(
        Modifier
            .size(AppDimens.dimen11.dp)
            .clip(if (type == LocationType.PICKUP) CircleShape else RectangleShape)
            .background(MaterialTheme.colors.primary)
    )
}
