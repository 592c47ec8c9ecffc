package app.map.markers

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.request.ImageRequest
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.taxis1010.R
import model.Coordinates

/**
 * Provides map marker options for driver.
 */
internal class DriverMapMarkerOptions(context: BookingActivity) {

    // Car bitmap
    private val carIcon by lazy(DriverCarDrawableProvider(this, context))

    // For downloading the car icon
    private val contextIcon by lazy(MapContextProvider(context))

    /**
     * Create driver map marker options.
     *
     * @param context The application context.
     * @param location The driver's location coordinates.
     * @param bearing The driver's bearing (optional).
     * @param iconUrl The driver's icon URL (optional).
     * @return The driver map marker options, or null if no icon is available.
     */
    suspend fun createDriverMapMarkerOptions(
        context: Context,
        location: Coordinates,
        bearing: Float?,
        iconUrl: String?,
    ): MarkerOptions? {
        // Car icon
        val iconBitmap = iconUrl?.let {
            // A non-null URL takes precedence, and a null download result falls back to the
            // bundled car drawable through the elvis operator.
            downloadIcon(context, iconUrl)
        } ?: carIcon

        // Both the download and the bundled drawable can yield null, and in that case no marker is
        // built.
        if (iconBitmap == null) {
            return null
        }

        // Marker options
        val markerOptionsBuilder = MarkerOptions().position(LatLng(location.latitude, location.longitude))

        // Scale car bitmap
        val idealSize = context.resources.getDimension(R.dimen.car_map_icon_size)
        val maxDimension = maxOf(iconBitmap.width, iconBitmap.height)
        // The longer side is scaled to the ideal size while the aspect ratio is kept, so a 200x100
        // bitmap with a 50px target becomes 50x25.
        val scaleFactor = idealSize / maxDimension.toFloat()
        val scaledBitmap = Bitmap.createScaledBitmap(
            iconBitmap,
            (iconBitmap.width * scaleFactor).toInt(),
            (iconBitmap.height * scaleFactor).toInt(),
            false
        )

        // The scaled copy is what the marker uses, and the original bitmap is left unchanged.
        markerOptionsBuilder.icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))

        // Anchor
        markerOptionsBuilder.anchor(0.5f, 0.5f)

        // Bearing
        bearing?.let { markerOptionsBuilder.rotation(it) }

        return markerOptionsBuilder
    }

    /**
     * Download the icon for the vehicle based on the provided URL.
     *
     * @param context The context of the application.
     * @param url The URL of the icon to download.
     * @return The downloaded icon as a Bitmap, or null if no drawable was loaded.
     */
    private suspend fun downloadIcon(context: Context, url: String): Bitmap? = with(contextIcon) {
        // Hardware bitmaps are disabled so that toBitmap can read the pixels into a software
        // bitmap.
        val imageRequest = ImageRequest.Builder(context)
            .data(url)
            .placeholder(R.drawable.ic_driver_car)
            .allowHardware(false)
            .build()

        // A request with no drawable yields null, and the caller then falls back to the bundled
        // car icon.
        execute(imageRequest).drawable?.toBitmap()
    }
}
