/*
 * Shows the base offer address screen and passes the offer data from its navigation arguments to
 * the view model each time the view is created.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import addresssearch.AddressForOfferArgs
import addresssearch.AddressForOfferViewModel
import addresssearch.AddressOfferBaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs

class AddressForOfferFragment :
    AddressOfferBaseFragment<AddressForOfferViewModel>(AddressForOfferViewModel::class.java) {
    private val args: AddressForOfferArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's returned view is discarded, and binding.root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // Runs on every view creation, so a recreated view sets the offer data again.
        viewModel.setOfferData(args.offerData)
        return binding.root
    }
}
