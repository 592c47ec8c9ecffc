package app.paymentauthorization

import android.os.Bundle
import androidx.navigation.NavArgs

/** The booking payment authorization page's title and subtitle, as its navigation arguments give them. */
data class BookingPaymentAuthorizationArgs(val title: String?, val subtitle: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BookingPaymentAuthorizationArgs(bundle.getString("title"), bundle.getString("subtitle"))
    }
}
