package addresssearch

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the history edit's stop step: the id of the stop changed, null for a new stop. */
data class SearchHistoryEditPrebookingViaAddressFragmentArgs(val viaId: String?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchHistoryEditPrebookingViaAddressFragmentArgs {
            bundle.classLoader = SearchHistoryEditPrebookingViaAddressFragmentArgs::class.java.classLoader
            return SearchHistoryEditPrebookingViaAddressFragmentArgs(bundle.getString("viaId"))
        }
    }
}
