/*
 * Navigation arguments for the favourite actions bottom sheet, holding one required
 * DomainFavourite that fromBundle reads from the "favourite" key with no default value.
 */
package app.favourites.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavourite
import java.io.Serializable

data class FavouriteActionsBottomSheetFragmentArgs(
    val favourite: DomainFavourite,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavouriteActionsBottomSheetFragmentArgs {
            // Set first so the bundle unparcels DomainFavourite with this class's class loader.
            bundle.setClassLoader(FavouriteActionsBottomSheetFragmentArgs::class.java.classLoader)
            val favourite: DomainFavourite?
            if (bundle.containsKey("favourite")) {
                // Fails with UnsupportedOperationException only when DomainFavourite is neither
                // Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(DomainFavourite::class.java) &&
                    !Serializable::class.java.isAssignableFrom(DomainFavourite::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "${DomainFavourite::class.java.name} " +
                                "must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // A null stored under the key passes this cast and is rejected below; a value of
                // another class throws ClassCastException.
                favourite = bundle.get("favourite") as DomainFavourite?
                if (favourite == null) {
                    throw IllegalArgumentException(
                        "Argument \"favourite\" is marked as non-null but was passed a null value.",
                    )
                }
            } else {
                // An empty bundle lands here, so these args cannot be built without a favourite.
                throw IllegalArgumentException("Required argument \"favourite\" is missing and does not have an android:defaultValue")
            }
            return FavouriteActionsBottomSheetFragmentArgs(
                favourite,
            )
        }
    }
}
