package tipping

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the post-trip tip: the finished booking the tip is for. */
data class TipPostTripArgs(val dispatchId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TipPostTripArgs(bundle.getString("dispatchId").orEmpty())
    }
}
