/*
 * Navigation arguments for the pickup address screen, holding the optional address field to focus.
 * fromBundle rebuilds them from a Bundle and leaves the field null when the key is absent.
 */
package app.pickup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.presentation.AddressFieldType
import java.io.Serializable

data class PickupAddressFragmentArgs(
    val focusedField: AddressFieldType? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickupAddressFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the stored value with this app's
            // classes.
            bundle.classLoader = PickupAddressFragmentArgs::class.java.classLoader
            val focusedField = if (bundle.containsKey("focusedField")) {
                // The check depends only on the class, so an unsupported type fails on every call
                // whose bundle has the key.
                if (Parcelable::class.java.isAssignableFrom(AddressFieldType::class.java) ||
                    Serializable::class.java.isAssignableFrom(AddressFieldType::class.java)
                ) {
                    // A key that is present with a null value also yields null.
                    bundle.get("focusedField") as AddressFieldType?
                } else {
                    throw UnsupportedOperationException(
                        "${AddressFieldType::class.java.name} must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                null
            }
            return PickupAddressFragmentArgs(focusedField = focusedField)
        }
    }
}
