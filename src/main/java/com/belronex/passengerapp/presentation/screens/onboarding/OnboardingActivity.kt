/*
 * Inflates the onboarding layout with data binding, sets its root as the content view, and then
 * asks the inherited view model to load the screen.
 */
package com.belronex.passengerapp.presentation.screens.onboarding

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.compose.BaseAppContext
import app.ui.compose.ViewModelActivity
import com.belronex.taxis1010.R
import databinding.ActivityOnboardingBinding

class OnboardingActivity : ViewModelActivity<BaseAppContext>() {

    private lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_onboarding, null, false)
        // With a lifecycle owner set, LiveData bound in the layout updates the views.
        binding.lifecycleOwner = this
        setContentView(binding.root)
        viewModel.loadScreen()
    }
}
