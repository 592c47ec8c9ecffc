/*
 * Shows a bottom sheet that asks whether to share live location and picks the share button's label
 * from the stored sharing status. ShareLiveLocationDialogScreen collects the view model's
 * locationState flow and sets that label once on first composition. It then passes the resolved
 * strings and click handlers to ShareLocationSheet, which only places them inside
 * BottomSheetDialog. Each button applies its live location action, records a tracking event and
 * closes the dialog with setShowDialog(false).
 */
package app.sharelocation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dialogs.BottomSheetDialog
import app.ride.ui.locationSharingContent
import com.belronex.passengerapp.presentation.base.ViewModelTracking
import com.belronex.passengerapp.presentation.screens.menuMainActivity.shareLiveLocation.ShareLiveLocationScreenViewModel
import com.belronex.taxis1010.R
import livelocation.LiveLocationAction
import livelocation.LiveLocationStoredStatus
import kotlinx.coroutines.flow.update
import locationevents.ShareEvent
import locationevents.StopShareEvent

@Composable
fun ShareLiveLocationDialogScreen(
    setShowDialog: (Boolean) -> Unit
) {
    val viewModel = viewModel<ShareLiveLocationScreenViewModel>()
    val locationState by viewModel.locationState.collectAsState()

    // The key is a constant, so the effect runs once when the screen enters composition and not on
    // each recomposition.
    LaunchedEffect(true) {
        when (viewModel.liveLocationUseCase.currentStatus()) {
            LiveLocationStoredStatus.SHARING -> {
                // update replaces the flow's state atomically, and collectAsState then recomposes
                // with the new label.
                viewModel.locationState.update {
                    it.copy(
                        shareLocationButtonText = R.string.live_location_sharing_screen_keep_sharing_location_button
                    )
                }
            }

            // Stopped and unset share one label, the same as the state's default, so only SHARING
            // changes what is shown.
            LiveLocationStoredStatus.STOPPED, LiveLocationStoredStatus.UNSET -> {
                viewModel.locationState.update {
                    it.copy(
                        shareLocationButtonText = R.string.ride_tracking_location_sharing_screen_share_location_button
                    )
                }
            }
        }
    }
    // stringResource resolves the ids from locationState on every recomposition, so the label set
    // by the effect appears with no extra step.
    ShareLocationSheet(
        shareLocationText = stringResource(id = locationState.shareLocationButtonText),
        dontShareLocationText = stringResource(id = locationState.dontShareLocationButtonText),
        setShowDialog = setShowDialog,
        onShareClick = {
            viewModel.liveLocationUseCase.applyAction(LiveLocationAction.SHARE_LIVE_LOCATION)
            ViewModelTracking.track(viewModel, viewModel.shareSettings, ShareEvent.SHARE)
            setShowDialog(false)
        },
        onDontShareClick = {
            viewModel.liveLocationUseCase.applyAction(LiveLocationAction.DO_NOT_SHARE_LIVE_LOCATION)
            ViewModelTracking.track(viewModel, viewModel.shareSettings, StopShareEvent.STOP)
            setShowDialog(false)
        }
    )
}

@Composable
fun ShareLocationSheet(
    shareLocationText: String,
    dontShareLocationText: String,
    setShowDialog: (Boolean) -> Unit,
    onShareClick: () -> Unit,
    onDontShareClick: () -> Unit,
) {
    BottomSheetDialog(
        setShowDialog
    ) {
        // The two texts come positionally after the named lambdas, so they must stay in the same
        // order as locationSharingContent's parameters.
        locationSharingContent(
            allowShareLocationOnClick = onShareClick,
            denyShareLocationOnClick = onDontShareClick,
            shareLocationText,
            dontShareLocationText
        )
    }
}
