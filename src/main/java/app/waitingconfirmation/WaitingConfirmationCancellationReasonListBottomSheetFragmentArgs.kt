/*
 * Navigation arguments for the waiting-confirmation reason list, carrying an optional booking id.
 * fromBundle sets the bundle's class loader and then reads "bookingId".
 */
package app.waitingconfirmation

import android.os.Bundle
import androidx.navigation.NavArgs

data class WaitingConfirmationCancellationReasonListBottomSheetFragmentArgs(
    val bookingId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): WaitingConfirmationCancellationReasonListBottomSheetFragmentArgs {
            bundle.setClassLoader(WaitingConfirmationCancellationReasonListBottomSheetFragmentArgs::class.java.classLoader)
            // A missing key gives null, and so does a key stored with a null value.
            val bookingId = if (bundle.containsKey("bookingId")) bundle.getString("bookingId")
            else null
            return WaitingConfirmationCancellationReasonListBottomSheetFragmentArgs(
                bookingId
            )
        }
    }
}
