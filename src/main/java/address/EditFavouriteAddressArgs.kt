package address

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.address.DomainAddress

/** Arguments of the manage flow's edit address page: the favourite's address, when given. */
data class EditFavouriteAddressArgs(val address: DomainAddress? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditFavouriteAddressArgs {
            bundle.classLoader = EditFavouriteAddressArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return EditFavouriteAddressArgs(bundle.get("address") as DomainAddress?)
        }
    }
}
