/*
 * Runs once the consumer map is ready. It stores the map and controller on the activity, turns on
 * the my-location layer when location permission is granted, and centres the camera on the initial
 * coordinates. It then starts observing and refreshing location, adjusts the map's bottom margin
 * and starts journey sharing. The map has to be stored first, because the later steps and
 * createDriverMarkerCoroutine reach it through hostActivity.consumerMap, which is null before this
 * point.
 */
package app.booking4

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.map.model.MapSettingsModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.taxis1010.R
import kotlinx.coroutines.launch

class MapReadyCallback(
    private val hostActivity: BookingActivity,
    private val params: MapSettingsModel?,
) : ConsumerGoogleMap.ConsumerMapReadyCallback() {
    override fun onConsumerMapReady(consumerGoogleMap: ConsumerGoogleMap) {
        val consumerController = consumerGoogleMap.consumerController!!
        hostActivity.consumerController = consumerController
        hostActivity.consumerMap = consumerGoogleMap
        // Either fine or coarse permission is enough; 0 from checkSelfPermission means granted.
        // Without either, the my-location layer stays off.
        val hasPermission = ContextCompat.checkSelfPermission(hostActivity,
            "android.permission.ACCESS_FINE_LOCATION"
        ) == 0 ||
            ContextCompat.checkSelfPermission(hostActivity,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == 0
        if (hasPermission) {
            hostActivity.consumerMap?.setMyLocationEnabled(true)
        }

        // If params or its initialCoordinates is null, the camera is left where it is. The zoom
        // comes from an integer resource converted to a float.
        params?.initialCoordinates?.let { center ->
            hostActivity.consumerMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(center.latitude, center.longitude),
                    hostActivity.resources.getInteger(R.integer.default_map_zoom).toFloat()
                )
            )
        }
        hostActivity.viewModel.run {
            // launch does not wait, so startRefreshCurrentLocationJob starts while
            // observeCurrentLocation is still running in viewModelScope.
            viewModelScope.launch {
                observeCurrentLocation()
            }
            startRefreshCurrentLocationJob()
        }
        hostActivity.updateMapBottomMargin()
        // Once the map has loaded, the start screen is chosen.
        consumerGoogleMap.setOnMapLoadedCallback { hostActivity.viewModel.onMapLoaded() }
        // Journey sharing runs in the activity's lifecycleScope, so its coroutine is cancelled
        // with the activity rather than with the view model.
        hostActivity.lifecycleScope.launch {
            BookingActivity.viewModelOf(hostActivity).startJourneySharing(hostActivity)
        }
    }
}
