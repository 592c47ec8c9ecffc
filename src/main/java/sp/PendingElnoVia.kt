package sp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.PassengerTheme
import assigning.RideTrackingFragment
import com.belronex.taxis1010.R
import theme.Dimens

/** The ride tracking page base under the name the pending page extends. */
typealias BasePendingElnoViaFragment<T> = RideTrackingFragment<T>

/** The pending page's content: the booking waits for its confirmation, and may be cancelled ([onCancel]). */
object PendingRideComposables {
    fun content(onCancel: () -> Unit): @Composable () -> Unit = {
        PassengerTheme {
            Column(Modifier.padding(Dimens.contentPadding)) {
                Text(stringResource(R.string.elnoVia_screen_loadingText_sendingBookingInformation))
                TextButton(onClick = onCancel) { Text(stringResource(R.string.elnoVia_screen_button_cancel)) }
            }
        }
    }
}
