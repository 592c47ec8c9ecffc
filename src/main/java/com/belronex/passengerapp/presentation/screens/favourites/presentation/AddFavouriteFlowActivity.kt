/*
 * Hosts the add-favourite flow: it shows a data-bound layout, gives that layout this activity's
 * view model, then asks the view model to load the screen.
 */
package com.belronex.passengerapp.presentation.screens.favourites.presentation

import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.belronex.taxis1010.R
import databinding.ActivityAddFavouriteFlowBinding
import app.favourites.navigation.FavouriteActionsBottomSheetViewModelFactory
import viewmodel.ViewModelActivity

class AddFavouriteFlowActivity : ViewModelActivity<FavouriteActionsBottomSheetViewModelFactory>() {

    lateinit var binding: ActivityAddFavouriteFlowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With adjust-nothing, the window neither resizes nor pans when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_add_favourite_flow, null, false)
        // LiveData in the layout's expressions only updates once a lifecycle owner is set.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        // This runs after the binding holds the view model, so the layout can show what the load
        // publishes.
        viewModel.loadScreen()
    }
}
