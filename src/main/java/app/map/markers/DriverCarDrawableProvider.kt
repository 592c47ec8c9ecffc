/*
 * Turns the car drawable resource into a bitmap each time it is called, and as a no-argument
 * function it can serve as a lazy initializer.
 */
package app.map.markers

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.belronex.taxis1010.R

internal class DriverCarDrawableProvider(
    private val driverMapMarkerOptions: DriverMapMarkerOptions,
    private val context: Context,
) : () -> Bitmap? {
    override fun invoke(): Bitmap? {
        // Yields null when the drawable cannot be loaded.
        return ContextCompat.getDrawable(context, R.drawable.ic_driver_car)?.toBitmap()
    }
}
