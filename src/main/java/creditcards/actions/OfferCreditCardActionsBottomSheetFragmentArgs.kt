/*
 * Navigation arguments for the offer sheet, carrying exactly one card. fromBundle reads it back
 * from a Bundle and throws instead of returning an empty argument set.
 */
package creditcards.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.payment.DomainCard
import java.io.Serializable

data class OfferCreditCardActionsBottomSheetFragmentArgs(val card: DomainCard) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferCreditCardActionsBottomSheetFragmentArgs {
            // Without this class loader, a parcelled card in the Bundle could not be unmarshalled.
            bundle.setClassLoader(OfferCreditCardActionsBottomSheetFragmentArgs::class.java.getClassLoader())
            
            val `card`: DomainCard?
            if (bundle.containsKey("card")) {
                // The test is on the declared DomainCard class, so it passes or fails the same way
                // for every bundle.
                if (Parcelable::class.java.isAssignableFrom(DomainCard::class.java) ||
                    Serializable::class.java.isAssignableFrom(DomainCard::class.java)) {
                    `card` = bundle.get("card") as DomainCard?
                } else {
                    throw UnsupportedOperationException(DomainCard::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The card is required and has no fallback, so a missing key throws here.
                throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")}
            // A stored null is refused as well, which keeps the card non-null in the returned
            // arguments.
            if (`card` == null) {
                throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
            }
            return OfferCreditCardActionsBottomSheetFragmentArgs(card)
        }
    }
}
