package map

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.location.Coordinates
import com.belronex.taxis1010.R

/** The pickup pin over the map while the pickup has a place; nothing before. A tap on it goes to [onClick]. */
@Composable
fun PickupMap(state: State<Coordinates?>, onClick: () -> Unit) {
    if (state.value != null) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Image(painter = painterResource(R.drawable.ic_pickup_pin), contentDescription = stringResource(R.string.pickup_marker_accessibility), modifier = Modifier.clickable(onClick = onClick))
        }
    }
}
