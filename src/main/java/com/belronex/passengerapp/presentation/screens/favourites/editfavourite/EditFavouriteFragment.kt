package com.belronex.passengerapp.presentation.screens.favourites.editfavourite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.favourites.editfavourite.DeleteFavouriteAction
import app.favourites.editfavourite.EditFavouriteFragmentArgs
import app.favourites.editfavourite.EditFavouriteScreen
import app.favourites.editfavourite.EditFavouriteViewModel
import app.favourites.navigation.ManageFavouritesFavouriteActionsBottomSheetViewModelFactory
import app.theme.PassengerTheme
import com.belronex.passengerapp.presentation.base.BaseFragment

/**
 * The first page of the manage flow (EditFavouriteScreen): the favourite's name, its address
 * (tapped, it opens the address page of the flow), Save, and Delete in the title bar.
 */
class EditFavouriteFragment : BaseFragment<EditFavouriteViewModel>(EditFavouriteViewModel::class.java) {

    private val flowViewModel by activityViewModels<ManageFavouritesFavouriteActionsBottomSheetViewModelFactory>()

    override fun shouldShowNavigation() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val navArgs: EditFavouriteFragmentArgs by navArgs()
        viewModel.deleteAction = DeleteFavouriteAction(this)
        viewModel.setFavourite(flowViewModel, navArgs.favourite)
        return ComposeView(requireContext()).apply {
            setContent { PassengerTheme.ProvideTheme { EditFavouriteScreen(viewModel) } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The address page moves the flow's favourite; the page shows it as it now stands.
        flowViewModel.favourites.observe(viewLifecycleOwner) { viewModel.render() }
    }
}
