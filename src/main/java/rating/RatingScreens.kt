/*
 * Draws the rating screen in Compose and hosts it in fragments. RatingScreen turns the view
 * model's LiveData into Compose state and sends star and comment input back through its handlers,
 * whose updates cause recomposition. Two fragment bases show that screen through ratingView, and
 * the dialog base shows the store prompt.
 */
package rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import app.theme.AppDimens
import app.theme.PassengerTheme
import app.ui.components.ActionButton
import app.ui.components.RatingBarComposables
import com.belronex.passengerapp.presentation.base.BaseDialogFragment
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.belronex.taxis1010.R
import components.showTitleBar
import icons.CardIcon
import ir.RatingModel
import screenstate.ScreenState

/** The arguments of the booking rating page: the booking rated. */
data class BookingRatingArgs(val bookingId: String?) : NavArgs {
    companion object {
        /**
         * The navArgs() delegate finds fromBundle by reflection as a static method, which this
         * annotation provides; a bundle without "bookingId" gives a null id.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BookingRatingArgs(bundle.getString("bookingId"))
    }
}

/** The rating screen: title bar with close, the stars, a comment and Send. */
@Composable
fun RatingScreen(viewModel: RatingScreenViewModel) {
    val rating by viewModel.rating.observeAsState(0f)
    // Starts from the LiveData's current value; while that value is null the Send button is not
    // drawn.
    val button by viewModel.sendButton.observeAsState()
    // Set true by send when the backend call fails; the error text then shows between the stars
    // and the comment.
    val error by viewModel.errorVisible.observeAsState(false)
    PassengerTheme.ProvideTheme {
        Column {
            // The close icon runs dismiss, which calls the same onRatingDismissed callback that a
            // successful send runs.
            showTitleBar(ScreenState(stringResource(R.string.rating_title), CardIcon(R.drawable.ic_clear, onClick = viewModel::dismiss)))
            // E.g. tapping the third of MAX_RATING (5) stars calls onRatingChanged(3f), which
            // stores 3f and rebuilds Send as enabled because 3f > 0f.
            RatingBarComposables.showRatingBar(RatingModel(rating, RatingScreenViewModel.MAX_RATING, viewModel::onRatingChanged), Modifier.testTag("RatingStars"))
            if (error) Text(stringResource(R.string.rating_error_message), Modifier.padding(AppDimens.contentPadding))
            // Reading comment.value, a Compose mutableStateOf, subscribes this composition to it;
            // a blank comment is later sent as null.
            OutlinedTextField(
                value = viewModel.comment.value,
                onValueChange = viewModel::onCommentChanged,
                modifier = Modifier.fillMaxWidth().padding(AppDimens.contentPadding),
                label = { Text(stringResource(R.string.rating_comment)) },
            )
            // Send's onClick is the view model's send, which does nothing while the stars are 0 or
            // bookingId is null.
            button?.let { ActionButton(Modifier.fillMaxWidth().padding(AppDimens.contentPadding), it) }
        }
    }
}

/**
 * requireContext throws when the fragment is not attached; here it is called from onCreateView.
 */
private fun Fragment.ratingView(viewModel: RatingScreenViewModel) = ComposeView(requireContext()).apply { setContent { RatingScreen(viewModel) } }

/** A booking's rating as a page of the booking screen's sheet. */
abstract class BaseBookingRatingFragment<T : RatingScreenViewModel>(modelClass: Class<T>) : app.pickup.ViewModelBottomSheetFragment<T>(modelClass) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ratingView(viewModel)
}

/** The ended ride's rating, a screen of ride tracking. */
abstract class BaseRideRatingFragment<T : RatingScreenViewModel>(modelClass: Class<T>) : BaseFragment<T>(modelClass) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ratingView(viewModel)
}

/** The store rating prompt as a dialog: rate the app in the store, or not now. */
abstract class BaseRatingDialogFragment<T : PlayStoreRatingViewModel>(modelClass: Class<T>) : BaseDialogFragment<T>(modelClass) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                PassengerTheme.ProvideTheme {
                    Column(Modifier.padding(AppDimens.contentPadding)) {
                        Text(stringResource(R.string.rating_store_prompt))
                        Row {
                            // Decline only closes the prompt; accept closes it first and then
                            // opens the store page.
                            TextButton(onClick = viewModel::onDecline) { Text(stringResource(R.string.rating_store_decline)) }
                            TextButton(onClick = viewModel::onAccept) { Text(stringResource(R.string.rating_store_accept)) }
                        }
                    }
                }
            }
        }
}
