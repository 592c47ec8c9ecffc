/*
 * Typed navigation arguments for the AddFavourite flow's confirm screen, carrying a favourite type
 * and an address. fromBundle rebuilds them from a Bundle with no defaults: both keys must be
 * present with non-null values of the right class, otherwise it throws before the data class is
 * built, so the navigating caller has to supply both.
 */
package app.favourites.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.io.Serializable

data class AddFavouriteFlowConfirmFavouriteFragmentArgs(
    val favouriteType: DomainFavouriteType,
    val favouriteAddress: DomainAddress,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddFavouriteFlowConfirmFavouriteFragmentArgs {
            // Must run before the reads below so the bundle can resolve DomainFavouriteType and
            // DomainAddress when unparcelling.
            bundle.setClassLoader(AddFavouriteFlowConfirmFavouriteFragmentArgs::class.java.classLoader)
            val favouriteType: DomainFavouriteType?
            if (bundle.containsKey("favouriteType")) {
                // Throws only if DomainFavouriteType implements neither Parcelable nor
                // Serializable; enum types pass since every enum is Serializable.
                if (!Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "${DomainFavouriteType::class.java.name} " +
                                "must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // A stored null and a missing key both end in IllegalArgumentException, but with
                // different messages, because containsKey is tested first.
                favouriteType = bundle.get("favouriteType") as DomainFavouriteType?
                if (favouriteType == null) {
                    throw IllegalArgumentException(
                        "Argument \"favouriteType\" is marked as non-null but was passed a null value.",
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"favouriteType\" is missing and does not have an android:defaultValue")
            }
            // Read only after favouriteType succeeds, so a bundle missing both keys reports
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
                // The nullable cast lets a stored null reach the check below, while a value of
                // another class throws ClassCastException here.
                favouriteAddress = bundle.get("favouriteAddress") as DomainAddress?
                if (favouriteAddress == null) {
                    throw IllegalArgumentException(
                        "Argument \"favouriteAddress\" is marked as non-null but was passed a null value.",
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"favouriteAddress\" is missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to non-null here because every null path above has
            // already thrown.
            return AddFavouriteFlowConfirmFavouriteFragmentArgs(
                favouriteType,
                favouriteAddress,
            )
        }
    }
}
