/*
 * Reads the required fleetId navigation argument from a Bundle into a typed args object and fails
 * fast when it is absent or null.
 */
package garsadex

import android.os.Bundle
import androidx.navigation.NavArgs

data class HistoryEditPrebookingVehicleListFragmentArgs(
    val fleetId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): HistoryEditPrebookingVehicleListFragmentArgs {
            // Points the bundle at this class's loader before any values are read.
            bundle.classLoader = HistoryEditPrebookingVehicleListFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null both throw IllegalArgumentException, each
            // with its own message.
            val fleetId: String = when {
                bundle.containsKey("fleetId") -> {
                    bundle.getString("fleetId") ?: throw IllegalArgumentException("Argument \"fleetId\" is marked as non-null but was passed a null value.")
                }
                else -> throw IllegalArgumentException("Required argument \"fleetId\" is missing and does not have an android:defaultValue")
            }
            return HistoryEditPrebookingVehicleListFragmentArgs(fleetId)
        }

    }
}
