/*
 * Navigation arguments for the ManageFavourites flow's add-address screen, holding one optional
 * favouriteType that fromBundle reads from the "favouriteType" key and sets to CUSTOM when the key
 * is absent.
 */
package app.favourites.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.io.Serializable

data class ManageFavouritesFlowAddFavouriteAddressFragmentArgs(
    val favouriteType: DomainFavouriteType = DomainFavouriteType.CUSTOM,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageFavouritesFlowAddFavouriteAddressFragmentArgs {
            // Installed before reading so the bundle uses this class's class loader when
            // unparcelling DomainFavouriteType.
            bundle.setClassLoader(ManageFavouritesFlowAddFavouriteAddressFragmentArgs::class.java.classLoader)
            return ManageFavouritesFlowAddFavouriteAddressFragmentArgs(
                if (bundle.containsKey("favouriteType")) {
                    // Throws UnsupportedOperationException only if DomainFavouriteType is neither
                    // Parcelable nor Serializable, which any enum satisfies.
                    @Suppress("DEPRECATION")
                    if (!Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            "${DomainFavouriteType::class.java.name} " +
                                    "must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }

                    // A key present with a null value throws IllegalArgumentException rather than
                    // falling back to CUSTOM; a value of another class fails the cast.
                    bundle.get("favouriteType") as DomainFavouriteType? ?: throw IllegalArgumentException(
                        "Argument \"favouriteType\" is marked as non-null but was passed a null value.",
                    )
                } else {
                    // Example: fromBundle(Bundle()) yields favouriteType CUSTOM.
                    DomainFavouriteType.CUSTOM
                },
            )
        }
    }
}
