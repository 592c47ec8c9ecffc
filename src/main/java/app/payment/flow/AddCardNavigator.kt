/*
 * Closes the add-card flow on any incoming action by finishing whichever activity the host
 * currently reports. It also finds that activity's navigation controller through the flow's nav
 * host fragment.
 */
package app.payment.flow

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.event.Action
import com.belronex.taxis1010.R
import host.ActivityHost

class AddCardNavigator(val host: ActivityHost) : AddCardNavigation {

    /**
     * Every action closes the activity, whatever its type; finish is posted to the UI thread,
     * whatever thread the coroutine runs on.
     */
    override suspend fun handleEvent(action: Action) {
        host.currentActivity()?.runOnUiThread { finish() }
    }

    /** Leaving the card entry ends the flow. */
    fun onAddCardDismiss() = finish()

    override fun finish() {
        host.currentActivity()?.finish()
    }

    fun findNavController(): NavController? {
        // Null when there is no current activity, it is not a FragmentActivity, or the id names no
        // NavHostFragment.
        val fragment = (host.currentActivity() as? FragmentActivity)
            ?.supportFragmentManager
            ?.findFragmentById(R.id.activity_add_card_flow_nav_host) as? NavHostFragment

        return fragment?.navController
    }
}
