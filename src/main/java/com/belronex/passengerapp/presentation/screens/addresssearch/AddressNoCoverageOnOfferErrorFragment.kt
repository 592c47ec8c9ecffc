/*
 * Shows the base address error screen and passes the offer data from its navigation arguments to
 * DefaultAddressViewModel each time the view is created.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import addresssearch.AddressErrorBaseFragment
import addresssearch.AddressNoCoverageOnOfferErrorArgs
import app.addresssearch.DefaultAddressViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs

class AddressNoCoverageOnOfferErrorFragment :
    AddressErrorBaseFragment<DefaultAddressViewModel>(DefaultAddressViewModel::class.java) {
    private val args: AddressNoCoverageOnOfferErrorArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The returned view is ignored, and binding.root is returned below instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // Repeats on every view recreation, so the view model always holds the current argument
        // data.
        viewModel.setOfferData(args.data)
        return binding.root
    }
}
