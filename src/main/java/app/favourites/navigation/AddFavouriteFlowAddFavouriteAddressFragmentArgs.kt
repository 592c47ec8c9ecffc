/*
 * Navigation arguments for the AddFavourite flow's add-address screen, holding one favouriteType
 * that fromBundle reads from the "favouriteType" key, falling back to CUSTOM when the key is
 * absent.
 */
package app.favourites.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.io.Serializable

data class AddFavouriteFlowAddFavouriteAddressFragmentArgs(
    val favouriteType: DomainFavouriteType = DomainFavouriteType.CUSTOM,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddFavouriteFlowAddFavouriteAddressFragmentArgs {
            // Set before any read so the bundle can unparcel the app's own Parcelable or
            // Serializable classes.
            bundle.setClassLoader(AddFavouriteFlowAddFavouriteAddressFragmentArgs::class.java.classLoader)
            return AddFavouriteFlowAddFavouriteAddressFragmentArgs(
                if (bundle.containsKey("favouriteType")) {
                    // Throws only if DomainFavouriteType is neither Parcelable nor Serializable;
                    // an enum passes because every enum is Serializable.
                    @Suppress("DEPRECATION")
                    if (!Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            "${DomainFavouriteType::class.java.name} " +
                                    "must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }

                    // A key stored with null throws IllegalArgumentException instead of using the
                    // default, and a value of another class fails the cast with
                    // ClassCastException.
                    bundle.get("favouriteType") as DomainFavouriteType? ?: throw IllegalArgumentException(
                        "Argument \"favouriteType\" is marked as non-null but was passed a null value.",
                    )
                } else {
                    // Example: fromBundle(Bundle()) reaches this branch and returns favouriteType
                    // CUSTOM.
                    DomainFavouriteType.CUSTOM
                },
            )
        }
    }
}
