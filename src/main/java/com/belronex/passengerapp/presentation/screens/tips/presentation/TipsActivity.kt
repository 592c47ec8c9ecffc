/*
 * Tips screen host: it inflates the tips layout with data binding, binds its view model with this
 * activity as lifecycle owner, sets the layout as content and then asks the view model to load.
 */
package com.belronex.passengerapp.presentation.screens.tips.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import bindings.TipsBinding
import com.belronex.taxis1010.R
import tips.BaseTipsActivity
import tips.TipsViewModel

class TipsActivity : BaseTipsActivity<TipsViewModel>() {
    lateinit var binding: TipsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_tips, null, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        // Comes after setContentView, once the binding already points at the view model.
        viewModel.load()
    }
}
