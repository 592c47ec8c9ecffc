/*
 * Shows the profile screen: onCreate inflates the data-bound profile layout, keeps the binding in
 * a field, resolves the view model, runs pending bindings, sets the content and then calls init.
 */
package com.belronex.passengerapp.presentation.screens.profile.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import profile.ProfileBaseActivity
import profile.ProfileViewModel
import com.belronex.taxis1010.R
import databinding.ActivityProfileBinding

class ProfileActivity : ProfileBaseActivity<ProfileViewModel>() {

    /**
     * Assigned in onCreate; reading it before that throws, since lateinit has no default value.
     */
    lateinit var binding: ActivityProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding type is inferred from the field, so no type argument is given here as it is
        // in the payment activities.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_profile, null, false)
        binding.lifecycleOwner = this
        // Resolves the view model before the pending bindings run.
        viewModel
        binding.executePendingBindings()
        setContentView(binding.root)
        viewModel.init()
    }
}
