/*
 * Shows the favourites list in Compose and turns the view model's events into UI actions. A remove
 * request opens a confirmation dialog, and an add-favourite navigation event becomes a
 * CreateFavourite action on the events channel. The list reloads on every resume. The status bar
 * turns grey while the fragment is started, and the host activity recomputes its theme on stop.
 */
package com.belronex.passengerapp.presentation.screens.favourites.presentation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import app.event.Action
import com.belronex.passengerapp.presentation.base.BaseActivity
import com.belronex.taxis1010.R
import dialog.OptionalDialog
import favourites.ui.FavouriteListScreen
import favourites.RemoveFavouriteListener
import navigation.FavouritesNavigationEvent
import favourites.ui.FavouritesBaseFragment as ViewModelFragment

class FavouritesListFragment : ViewModelFragment<FavouriteListViewModel>(FavouriteListViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The observers use viewLifecycleOwner, so they are removed when the view is destroyed.
        // They are registered again if the view is recreated.
        super.onCreateView(inflater, container, savedInstanceState)
        // Ask for confirmation before removing a favourite
        viewModel.removeRequests.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { removeRequest ->
                OptionalDialog(
                    context,
                    titleRes = R.string.favourite_dialog_title_remove,
                    messageRes = R.string.favourite_dialog_text_remove,
                    positiveRes = R.string.generic_delete,
                    onPositive = RemoveFavouriteListener(
                        this@FavouritesListFragment,
                        removeRequest.favourite
                    ),
                    negativeRes = R.string.dialog_button_cancel
                ).show()
            }
        }
        // The add row's event opens the add flow through the settings flow, once
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            if (event is FavouritesNavigationEvent.AddFavourite) {
                // LiveData replays its latest value to new observers. Clearing it first stops the
                // add action from being sent again when the view is recreated. The null this
                // delivers is not AddFavourite, so it is ignored.
                viewModel.navigationEvents.value = null
                viewModel.events.send(Action.CreateFavourite(event.type))
            }
        }
        // Compose view for the list
        return ComposeView(requireContext()).apply {
            setContent {
                FavouriteListScreen(viewModel = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list reloads every time the fragment resumes, including when the user comes back
        // from another screen.
        viewModel.refresh()
    }

    override fun onStart() {
        super.onStart()
        // The status bar colour is set only while an activity is attached.
        activity?.let { activity ->
            activity.window?.statusBarColor = ContextCompat.getColor(activity, R.color.grey7)
        }
    }

    override fun onStop() {
        (activity as BaseActivity<*>).computeTheme()
        super.onStop()
    }
}
