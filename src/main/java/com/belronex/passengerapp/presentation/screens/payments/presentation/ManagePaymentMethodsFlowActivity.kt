/*
 * Hosts the manage payment methods flow with the same steps as the add card flow activity: a
 * data-bound layout is inflated, the view model is resolved, bindings run, the content is set and
 * init is called last. Activity results are passed to the first fragment inside this layout's nav
 * host.
 */
package com.belronex.passengerapp.presentation.screens.payments.presentation

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.creditcard.ManagePaymentMethodsBaseActivity
import payments.ManagePaymentMethodsViewModel
import com.belronex.taxis1010.R
import databinding.ActivityManagePaymentMethodsFlowBinding2 as ActivityManagePaymentMethodsFlowBinding

class ManagePaymentMethodsFlowActivity : ManagePaymentMethodsBaseActivity<ManagePaymentMethodsViewModel>() {

    // Forwards the result to the first fragment hosted by the nav host.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Uses this flow's own nav host id; when no fragment is found or the host is empty, the
        // result goes nowhere.
        supportFragmentManager.findFragmentById(R.id.activity_manage_payment_methods_flow_nav_host)?.childFragmentManager?.fragments?.getOrNull(0)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated detached, with no parent, and becomes visible only through
        // setContentView.
        val binding = DataBindingUtil.inflate<ActivityManagePaymentMethodsFlowBinding>(layoutInflater, R.layout.activity_manage_payment_methods_flow, null, false)
        binding.lifecycleOwner = this
        // Resolves the view model before the pending bindings run.
        viewModel
        binding.executePendingBindings()
        setContentView(binding.root)
        // init is called once per onCreate, so it runs again whenever the activity is recreated.
        viewModel.init()
    }
}
