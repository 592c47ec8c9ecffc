/*
 * Settings screen: it inflates the settings layout through data binding, attaches the activity's
 * view model with the activity as lifecycle owner, shows the layout and then asks the view model
 * to load.
 */
package com.belronex.passengerapp.presentation.screens.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import bindings.SettingsBinding
import com.belronex.taxis1010.R
import settings.BaseViewModelActivity
import settings.SettingsViewModel

class SettingsActivity : BaseViewModelActivity<SettingsViewModel>() {
    lateinit var binding: SettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_settings, null, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        // Runs last, after the binding is attached and shown, so whatever load produces reaches a
        // visible layout.
        viewModel.load()
    }
}
