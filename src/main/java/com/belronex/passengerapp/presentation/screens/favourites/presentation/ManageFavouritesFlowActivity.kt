/*
 * Hosts the manage-favourites flow the same way as the add flow. It inflates the layout, binds it
 * to this activity's view model with the activity as lifecycle owner, and starts the screen load
 * once the content view is set.
 */
package com.belronex.passengerapp.presentation.screens.favourites.presentation

import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.belronex.taxis1010.R
import databinding.ActivityManageFavouritesFlowBinding
import app.favourites.navigation.ManageFavouritesFavouriteActionsBottomSheetViewModelFactory
import viewmodel.ManageViewModelActivity

class ManageFavouritesFlowActivity : ManageViewModelActivity<ManageFavouritesFavouriteActionsBottomSheetViewModelFactory>() {


    lateinit var binding: ActivityManageFavouritesFlowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the layout fixed while the keyboard is open.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // The layout is inflated without a parent, and setContentView attaches its root
        // afterwards.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_manage_favourites_flow,
            null,
            false
        )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        // The load comes last so that the bound layout is already observing the view model.
        viewModel.loadScreen()
    }
}
