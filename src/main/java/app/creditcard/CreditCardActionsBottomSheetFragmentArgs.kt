/*
 * Rebuilds the card actions sheet's navigation arguments from a Bundle, which must hold a non-null
 * DomainCard under the key "card". fromBundle sets the class loader first, then checks the key is
 * present, then checks that DomainCard is Parcelable or Serializable, and only then reads and
 * casts the stored value.
 */
package app.creditcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.payment.DomainCard
import java.io.Serializable

data class CreditCardActionsBottomSheetFragmentArgs(
    val card: DomainCard
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
        fun fromBundle(bundle: Bundle): CreditCardActionsBottomSheetFragmentArgs {
            // The class loader has to be set before get, or the bundle cannot rebuild the card's
            // class when it unparcels it.
            bundle.setClassLoader(
                CreditCardActionsBottomSheetFragmentArgs::class.java.classLoader
            )
            if (bundle.containsKey("card").not()) {
                throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
            }

            // This checks the type, not the stored value, so the result is the same for every
            // bundle that passes the key check.
            if (!(Parcelable::class.java.isAssignableFrom(DomainCard::class.java)
                        || Serializable::class.java.isAssignableFrom(DomainCard::class.java))
            ) {
                throw UnsupportedOperationException(
                    "${DomainCard::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // The key check above has already passed, so this elvis only rejects a key that maps
            // to null.
            val card = bundle.get("card") as DomainCard?
                ?: throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")

            return CreditCardActionsBottomSheetFragmentArgs(card = card)
        }
    }
}
