package com.belronex.passengerapp.presentation.screens.bookingactivity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.booking4.BookingBaseActivity
import app.booking4.BookingMapState
import app.booking4.BookingViewModel
import app.booking4.MapSetupHandler
import app.map.model.MapMarkerModel
import app.theme.PassengerTheme
import com.belronex.taxis1010.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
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

    /** What this screen has drawn on the map. */
    val mapMarkers = BookingMapState()

    /** The map's last reported centre. */
    var lastLatLng: LatLng? = null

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
        val mapSetupHandler = MapSetupHandler(this)
        viewModel.fareEstimateState.observe(this) { mapSetupHandler(it) }
    }

    /** Keeps the map's content clear of the bottom sheet's resting height. */
    fun updateMapBottomMargin() {
        consumerMap?.setPadding(0, 0, 0, bottomSheetBehaviour.peekHeight)
    }

    /** Places the pickup marker, replacing the one placed before; null removes it. */
    fun setPickupMarker(marker: MapMarkerModel?) {
        mapMarkers.pickupMarker?.remove()
        mapMarkers.pickupMarker = marker?.takeIf { it.style.visible }?.coordinates?.let { coordinates ->
            consumerMap?.addMarker(MarkerOptions().position(LatLng(coordinates.latitude, coordinates.longitude)).title(marker.text))
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun viewModelOf(activity: BookingActivity): BookingViewModel = activity.viewModel
    }
}
