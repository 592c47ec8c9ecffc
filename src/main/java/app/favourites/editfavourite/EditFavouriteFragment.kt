package app.favourites.editfavourite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.favourites.navigation.ManageFavouritesFavouriteActionsBottomSheetViewModelFactory
import app.theme.AppDimens
import app.theme.PassengerTheme
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.belronex.taxis1010.R

/**
 * The first page of the manage flow: the favourite's name (typed for a custom one), its address
 * (tapped, it opens the address page of the flow) and Save.
 */
class EditFavouriteFragment : BaseFragment<EditFavouriteViewModel>(EditFavouriteViewModel::class.java) {

    private val flowViewModel by activityViewModels<ManageFavouritesFavouriteActionsBottomSheetViewModelFactory>()

    override fun shouldShowNavigation() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val navArgs: EditFavouriteFragmentArgs by navArgs()
        viewModel.setFavourite(flowViewModel, navArgs.favourite)
        return ComposeView(requireContext()).apply {
            setContent {
                PassengerTheme.ProvideTheme {
                    val favourite by flowViewModel.favourites.observeAsState()
                    val name by viewModel.name.observeAsState("")
                    val isNameValid by viewModel.isNameValid.observeAsState(true)
                    Column(Modifier.padding(AppDimens.screenPadding)) {
                        TextField(value = name, onValueChange = viewModel::onNameChanged, enabled = favourite?.type == DomainFavouriteType.CUSTOM)
                        if (!isNameValid) Text(stringResource(R.string.favourite_detail_screen_name_error, "30"))
                        Text(
                            favourite?.address?.description.orEmpty(),
                            Modifier.clickable { findNavController().navigate(R.id.edit_favourite_action_address, navArgs.favourite.type.let { android.os.Bundle().apply { putSerializable("favouriteType", it) } }) }
                                .padding(AppDimens.spacingMedium),
                        )
                        Button(onClick = viewModel::save, enabled = isNameValid) { Text(stringResource(R.string.generic_save)) }
                    }
                }
            }
        }
    }
}
