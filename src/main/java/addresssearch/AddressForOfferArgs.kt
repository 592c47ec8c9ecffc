package addresssearch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

/** Navigation arguments of the address step; offerData is null when the step opens from the pickup sheet. */
data class AddressForOfferArgs(val offerData: Parcelable? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AddressForOfferArgs(bundle.getParcelable("offerData"))
    }
}
