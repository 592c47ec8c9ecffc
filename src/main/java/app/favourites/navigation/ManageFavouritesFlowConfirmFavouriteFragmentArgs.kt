/*
 * Typed navigation arguments for the ManageFavourites flow's confirm screen, pairing a
 * DomainFavouriteType with a DomainAddress. fromBundle has no defaults: each key must be present
 * with a non-null value of the right class, otherwise it throws before building the data class.
 */
package app.favourites.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.io.Serializable

data class ManageFavouritesFlowConfirmFavouriteFragmentArgs(
    val favouriteType: DomainFavouriteType,
    val favouriteAddress: DomainAddress,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageFavouritesFlowConfirmFavouriteFragmentArgs {
            // Done first so that custom Parcelable or Serializable values in the bundle can be
            // resolved with this class's class loader.
            bundle.setClassLoader(ManageFavouritesFlowConfirmFavouriteFragmentArgs::class.java.classLoader)
            val favouriteType: DomainFavouriteType?
            if (bundle.containsKey("favouriteType")) {
                // Guards the read below; it throws only if DomainFavouriteType implements neither
                // Parcelable nor Serializable, so an enum passes.
                if (!Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "${DomainFavouriteType::class.java.name} " +
                                "must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // Bundle.get returns null both for an absent key and for a stored null; the
                // containsKey test above is what separates the missing-argument error from the
                // null-value error.
                favouriteType = bundle.get("favouriteType") as DomainFavouriteType?
                if (favouriteType == null) {
                    throw IllegalArgumentException(
                        "Argument \"favouriteType\" is marked as non-null but was passed a null value.",
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"favouriteType\" is missing and does not have an android:defaultValue")
            }
            // Checked only after favouriteType, so with both keys missing the exception names
            // favouriteType.
            val favouriteAddress: DomainAddress?
            if (bundle.containsKey("favouriteAddress")) {
                if (!Parcelable::class.java.isAssignableFrom(DomainAddress::class.java) &&
                    !Serializable::class.java.isAssignableFrom(DomainAddress::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "${DomainAddress::class.java.name} " +
                                "must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // A value of another class stored under this key throws ClassCastException from
                // this cast rather than IllegalArgumentException.
                favouriteAddress = bundle.get("favouriteAddress") as DomainAddress?
                if (favouriteAddress == null) {
                    throw IllegalArgumentException(
                        "Argument \"favouriteAddress\" is marked as non-null but was passed a null value.",
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"favouriteAddress\" is missing and does not have an android:defaultValue")
            }
            // Every path that leaves a local null has thrown, so both are smart-cast to non-null
            // for the constructor.
            return ManageFavouritesFlowConfirmFavouriteFragmentArgs(
                favouriteType,
                favouriteAddress,
            )
        }
    }
}
