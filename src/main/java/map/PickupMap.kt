package map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.location.Coordinates
import com.belronex.taxis1010.R

/** The pickup pin over the map while the pickup has a place; nothing before. */
@Composable
fun PickupMap(state: State<Coordinates?>) {
    if (state.value != null) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Image(painter = painterResource(R.drawable.ic_pickup_pin), contentDescription = null)
        }
    }
}
