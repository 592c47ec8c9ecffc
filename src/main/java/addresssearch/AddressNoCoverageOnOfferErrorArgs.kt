package addresssearch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

/** Navigation arguments of the no-coverage step: the offer whose destination lies outside the covered area. */
data class AddressNoCoverageOnOfferErrorArgs(val data: Parcelable? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AddressNoCoverageOnOfferErrorArgs(bundle.getParcelable("data"))
    }
}
