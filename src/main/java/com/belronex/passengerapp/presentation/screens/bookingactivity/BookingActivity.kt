package com.belronex.passengerapp.presentation.screens.bookingactivity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.booking4.BookingBaseActivity
import app.booking4.BookingViewModel
import app.booking4.BottomSheetPeekRunnable
import app.booking4.MapSetupHandler
import app.pickup.ViewModelBottomSheetFragment
import app.theme.PassengerTheme
import com.belronex.taxis1010.R
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerController
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.ActivityBookingBinding

/**
 * The main screen: the map, with the booking steps in a bottom sheet over it and the menu drawer
 * around it (see MenuBaseActivity). The launcher opens it for a signed-in user.
 */
class BookingActivity : BookingBaseActivity<BookingViewModel>() {

    lateinit var binding: ActivityBookingBinding

    lateinit var bottomSheetBehaviour: BlockableBottomSheetBehaviour<View>

    /** The map once it is ready; null before. */
    var consumerMap: ConsumerGoogleMap? = null

    var consumerController: ConsumerController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_booking, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST")
        bottomSheetBehaviour = BottomSheetBehavior.from(binding.sheetContainer) as BlockableBottomSheetBehaviour<View>
        binding.menuButtonComposeView.setContent {
            PassengerTheme.ProvideTheme { MenuButton(onClick = MenuButtonClickAction(this)) }
        }
        setupSheet()
        val mapSetupHandler = MapSetupHandler(this)
        viewModel.fareEstimateState.observe(this) { mapSetupHandler(it) }
    }

    /**
     * The booking steps in the bottom sheet, from the booking graph's start (the pickup sheet); each
     * page the sheet shows sets its resting height once laid out.
     */
    private fun setupSheet() {
        val navHost = supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment
        navHost.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is ViewModelBottomSheetFragment<*>) v.post(BottomSheetPeekRunnable(this@BookingActivity, f, v))
            }
        }, false)
        navHost.navController.setGraph(R.xml.nav_graph_booking, Bundle())
        viewModel.bottomSheetPeekReady.observe(this) { updateMapBottomMargin() }
    }

    /** Keeps the map's content clear of the bottom sheet's resting height. */
    fun updateMapBottomMargin() {
        consumerMap?.setPadding(0, 0, 0, bottomSheetBehaviour.peekHeight)
    }

    companion object {
        @JvmStatic
        fun viewModelOf(activity: BookingActivity): BookingViewModel = activity.viewModel
    }
}
