/*
 * Hosts the manage-coupons flow screen. It inflates the screen's data-binding layout, sets it as
 * the content view, and then asks the activity's view model to load the screen.
 */
package com.belronex.passengerapp.presentation.screens.coupon.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.viewmodel.AppViewModel
import base.BaseActivity
import com.belronex.taxis1010.R
import databinding.ActivityManageCouponsFlowBinding

class ManageCouponsFlowActivity : BaseActivity<AppViewModel>() {

    lateinit var binding: ActivityManageCouponsFlowBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_manage_coupons_flow, null, false)
        // Setting the lifecycle owner lets LiveData bindings in the layout follow this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        val viewModel: AppViewModel = this.viewModel
        binding.executePendingBindings()
        this.setContentView(binding.root)
        viewModel.loadScreen()
    }
}
