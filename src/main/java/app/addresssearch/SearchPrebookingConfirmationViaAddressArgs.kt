package app.addresssearch

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the prebooking confirmation's stop search: the id of the stop changed. */
data class SearchPrebookingConfirmationViaAddressArgs(val viaId: String?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchPrebookingConfirmationViaAddressArgs {
            bundle.classLoader = SearchPrebookingConfirmationViaAddressArgs::class.java.classLoader
            return SearchPrebookingConfirmationViaAddressArgs(bundle.getString("viaId"))
        }
    }
}
