/*
 * Hosts the add card flow. onCreate inflates a data-bound layout, touches the view model before
 * the first binding pass, sets the content view and only then calls init. Results returned to the
 * activity are passed on to the first child of the nav host fragment.
 */
package com.belronex.passengerapp.presentation.screens.payments.presentation

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.creditcard.AddCardFlowBaseActivity
import payments.AddCardFlowViewModel
import com.belronex.taxis1010.R
import databinding.ActivityAddCardFlowBinding2 as ActivityAddCardFlowBinding

class AddCardFlowActivity : AddCardFlowBaseActivity<AddCardFlowViewModel>() {

    // Forwards the result to the first fragment hosted by the nav host.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the child at index 0 receives the result; if the nav host is not found or has no
        // children, the safe calls end the chain and nothing is forwarded.
        supportFragmentManager.findFragmentById(R.id.activity_add_card_flow_nav_host)?.childFragmentManager?.fragments?.getOrNull(0)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and left unattached, so the root becomes the activity's
        // content only at setContentView below.
        val binding = DataBindingUtil.inflate<ActivityAddCardFlowBinding>(layoutInflater, R.layout.activity_add_card_flow, null, false)
        binding.lifecycleOwner = this
        // Resolves the view model before the pending bindings run.
        viewModel
        binding.executePendingBindings()
        setContentView(binding.root)
        // init runs after the view is set, so it is the last step of onCreate.
        viewModel.init()
    }
}
