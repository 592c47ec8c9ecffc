/*
 * Navigation arguments for the custom cancellation reason sheet, rebuilt from a Bundle by
 * fromBundle.
 */
package booking.cancellationreasons.assigningdriver

import android.os.Bundle
import androidx.navigation.NavArgs

data class AssigningDriverCustomCancellationReasonBottomSheetFragmentArgs(
    val bookingId: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle):
        AssigningDriverCustomCancellationReasonBottomSheetFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(AssigningDriverCustomCancellationReasonBottomSheetFragmentArgs::class.java.classLoader)
      val __bookingId : String?
      if (bundle.containsKey("bookingId")) {
        // The key can be present and still hold null, so the result stays nullable.
        __bookingId = bundle.getString("bookingId")
      } else {
        // A missing bookingId key gives null, the same as the constructor default.
        __bookingId = null
      }
      return AssigningDriverCustomCancellationReasonBottomSheetFragmentArgs(__bookingId)
    }
  }
}
