/*
 * Turns a navigation Bundle into typed arguments for the pairing code validation screen. Both keys
 * are required and non-null, and fromBundle throws rather than falling back to a default.
 */
package app.pairing

import android.os.Bundle
import android.os.Parcelable
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import java.io.Serializable

// Navigation arguments of the pairing code validation screen.
data class PairingCodeValidationFragmentArgs(
    val pairingInfo: DomainPairingInfo,
    val pairingIntentId: String,
) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PairingCodeValidationFragmentArgs {
            // The class loader is set first so that a parcelled or serialised DomainPairingInfo
            // can be read back from the bundle.
            bundle.setClassLoader(PairingCodeValidationFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("pairingInfo")) {
                throw IllegalArgumentException(
                    "Required argument \"pairingInfo\" is missing and does not have an android:defaultValue"
                )
            } else {
                // This tests the declared type itself, not the stored value, so it gives the same
                // answer on every call; a type that implements neither interface always ends in
                // UnsupportedOperationException.
                val pairingInfo = if (Parcelable::class.java.isAssignableFrom(DomainPairingInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(DomainPairingInfo::class.java)
                ) {
                    // A key that is present but holds null casts to null and reaches the elvis
                    // throw.
                    bundle.get("pairingInfo") as DomainPairingInfo?
                    ?: throw IllegalArgumentException("Argument \"pairingInfo\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        "${DomainPairingInfo::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // pairingIntentId is only checked after pairingInfo, so when both keys are missing
                // the pairingInfo error is the one thrown.
                val pairingIntentId = if (bundle.containsKey("pairingIntentId")) {
                    bundle.getString("pairingIntentId")
                        ?: throw IllegalArgumentException("Argument \"pairingIntentId\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException(
                        "Required argument \"pairingIntentId\" is missing and does not have an android:defaultValue"
                    )
                }
                return PairingCodeValidationFragmentArgs(pairingInfo, pairingIntentId)
            }
        }
    }
}
