/*
 * Builds the sheet's Compose view after the view model is available. It asks for confirmation
 * before calling deleteFavourite. It watches dismissEvent to pop the navigation back stack.
 */
package favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController
import app.theme.AppDimens
import app.theme.PassengerTheme
import com.belronex.passengerapp.presentation.base.ViewModelBottomSheetFragment
import com.belronex.taxis1010.R
import dialog.OptionalDialog
import favouriteactions.FavouriteActionsBottomSheetViewModel

/**
 * A page of the booking sheet with the actions on one favourite: its name and address, and Delete,
 * which asks first. The view model is kept in [sharedViewModelStore]; the sheet goes back once the
 * favourite is deleted.
 */
abstract class FavouriteActionsBottomSheetBaseFragment<T : FavouriteActionsBottomSheetViewModel>(modelClass: Class<T>) :
    ViewModelBottomSheetFragment<T>(modelClass) {

    /**
     * Subclasses can override this so that several fragments share one view model; by default it
     * is this fragment's own store.
     */
    open val sharedViewModelStore: ViewModelStore
        get() = viewModelStore

    /**
     * Final, so that subclasses change the store only through sharedViewModelStore.
     */
    final override fun provideViewModelStore() = sharedViewModelStore

    /**
     * An empty view; its content is set in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once when the view is created; a later change to favourite is not shown until the
        // view is made again.
        val favourite = viewModel.favourite
        (view as ComposeView).setContent {
            PassengerTheme {
                Column(Modifier.fillMaxWidth().padding(AppDimens.screenPadding)) {
                    Text(favourite?.name.orEmpty())
                    // With no favourite, both texts are empty.
                    Text(favourite?.address?.description.orEmpty())
                    Text(
                        stringResource(R.string.generic_delete),
                        Modifier.fillMaxWidth().clickable { confirmDelete() }.padding(AppDimens.spacingMedium),
                    )
                }
            }
        }
        // getContentIfNotHandled makes sure that an event delivered again to a new view does not
        // pop a second time.
        viewModel.dismissEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { findNavController().popBackStack() }
        }
    }

    private fun confirmDelete() {
        // deleteFavourite runs only from the positive button; cancel leaves everything as it is.
        OptionalDialog(
            context,
            titleRes = R.string.favourite_dialog_title_remove,
            messageRes = R.string.favourite_dialog_text_remove,
            positiveRes = R.string.generic_delete,
            onPositive = viewModel::deleteFavourite,
            negativeRes = R.string.dialog_button_cancel,
        ).show()
    }
}
