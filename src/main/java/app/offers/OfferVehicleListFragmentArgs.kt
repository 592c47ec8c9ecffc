/*
 * Rebuilds the navigation arguments for the offer list from a Bundle, where fleetId is required.
 */
package app.offers

import android.os.Bundle
import androidx.navigation.NavArgs

data class OfferVehicleListFragmentArgs(
    val fleetId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferVehicleListFragmentArgs {
            bundle.classLoader = OfferVehicleListFragmentArgs::class.java.classLoader
            val __fleetId : String?
            if (bundle.containsKey("fleetId")) {
                __fleetId = bundle.getString("fleetId")
                if (__fleetId == null) {
                    throw java.lang.IllegalArgumentException("Argument \"fleetId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"fleetId\" is missing and does not have an android:defaultValue")
            }
            return OfferVehicleListFragmentArgs(__fleetId)
        }
    }
}
