/*
 * Holds the single required navigation argument for the edit-favourite screen and rebuilds it from
 * a Bundle. fromBundle checks, in order, that the key exists, that DomainFavourite is Parcelable
 * or Serializable, and that the stored value is non-null. It throws on the first check that fails.
 */
package app.favourites.editfavourite

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavourite
import java.io.Serializable

data class EditFavouriteFragmentArgs(
    val favourite: DomainFavourite
) : NavArgs {
    companion object {
        /**
         * JvmStatic lets Java callers use fromBundle without going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditFavouriteFragmentArgs {
            // The class loader is set before any read, so the stored favourite can be unmarshalled
            // with this app's classes.
            bundle.classLoader = EditFavouriteFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("favourite")) {
                throw IllegalArgumentException("Required argument \"favourite\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(DomainFavourite::class.java) &&
                !Serializable::class.java.isAssignableFrom(DomainFavourite::class.java)
            ) {
                throw UnsupportedOperationException(DomainFavourite::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A stored value of some other type fails this cast with ClassCastException instead of
            // either message below.
            val favourite = bundle.get("favourite") as DomainFavourite?
            if (favourite == null) {
                throw IllegalArgumentException("Argument \"favourite\" is marked as non-null but was passed a null value.")
            }
            return EditFavouriteFragmentArgs(favourite)
        }
    }
}
