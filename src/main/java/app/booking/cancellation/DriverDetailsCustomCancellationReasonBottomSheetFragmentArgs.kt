/*
 * Carries the optional booking id for the custom cancellation reason sheet. fromBundle rebuilds it
 * from the navigation Bundle.
 */
package app.booking.cancellation

import android.os.Bundle
import androidx.navigation.NavArgs

data class DriverDetailsCustomCancellationReasonBottomSheetFragmentArgs(
    val bookingId: String? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DriverDetailsCustomCancellationReasonBottomSheetFragmentArgs {
            bundle.classLoader = DriverDetailsCustomCancellationReasonBottomSheetFragmentArgs::class.java.classLoader
            return DriverDetailsCustomCancellationReasonBottomSheetFragmentArgs(
                bookingId = if (bundle.containsKey("bookingId")) {
                    bundle.getString("bookingId")
                } else null
            )
        }
    }
}
