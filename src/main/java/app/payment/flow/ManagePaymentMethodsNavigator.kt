/*
 * Drives the manage-payment-methods activity by resolving its navigation controller from the nav
 * host fragment on each call and routing navigation, toasts and finishing through it. UI work is
 * posted to the current activity's UI thread, and nothing happens when the host reports no current
 * activity. handleEvent reloads the flow's graph before reacting, and only a Dismissed action
 * leads anywhere: an error toast, then finishing.
 */
package app.payment.flow

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.event.Action
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.taxis1010.R
import host.ActivityHost

class ManagePaymentMethodsNavigator(val host: ActivityHost) : ManagePaymentMethodsNavigation {

    override suspend fun handleEvent(action: Action) {
        // Inflation runs on the calling thread while the graph assignment is posted; with no nav
        // controller the graph is not reset and the action is dropped, Dismissed included.
        findNavController()?.navInflater?.let { navHost ->
            val navGraph = navHost.inflate(R.xml.nav_graph_manage_payment_methods)

            host.currentActivity()?.runOnUiThread {
                findNavController()?.graph = navGraph
            }

            // Only Dismissed has an effect; every other case, Closed included, does nothing here.
            when (action) {
                is Action.Dismissed ->
                    showCardError()

                is Action.PrebookingPaymentAuthorization -> Unit

                is Action.CreateFavourite,
                is Action.EditFavourite,
                is Action.BookingRating,
                is Action.ElnoVia,
                is Action.DeprecationNotice,
                Action.Closed -> Unit
            }
        }
    }

    override fun showLoading() {
        host.currentActivity()?.runOnUiThread {
        }
    }

    override fun showCardDetails(card: DomainCard) {
        host.currentActivity()?.runOnUiThread {
        }
    }

    /**
     * finish is called inside the UI-thread block, where runOnUiThread runs its action at once, so
     * the activity closes right after the toast is queued.
     */
    override fun showCardSaved() {
        host.currentActivity()?.runOnUiThread {
            Toast.makeText(host.currentActivity(), R.string.manage_payment_methods_saved, Toast.LENGTH_SHORT).show()

            finish()
        }
    }

    override fun showCardError() {
        host.currentActivity()?.runOnUiThread {
            Toast.makeText(host.currentActivity(), R.string.manage_payment_methods_error, Toast.LENGTH_SHORT).show()

            finish()
        }
    }

    /**
     * Reads the current activity again inside the posted block, so it finishes whichever activity
     * is current when the block runs.
     */
    override fun finish() {
        host.currentActivity()?.runOnUiThread {
            host.currentActivity()?.finish()
        }
    }

    fun goToAddCard() {
        host.currentActivity()?.runOnUiThread { findNavController()?.navigate(R.id.manage_payment_methods_add_card) }
    }

    override fun goToCreditCardActions(card: DomainCard) {
        host.currentActivity()?.runOnUiThread {
            // The card travels as a Parcelable under the key "card", which the destination must
            // read with the same key.
            findNavController()?.navigate(R.id.manage_payment_methods_card_actions, Bundle().apply { putParcelable("card", card) })
        }
    }

    /** Back from the card entry to the list. */
    override fun onAddCardDismiss() {
        host.currentActivity()?.runOnUiThread { findNavController()?.popBackStack() }
    }

    fun onPaymentMethodsDismiss() = finish()

    /**
     * Null when there is no current activity, it is not a FragmentActivity, or the id names no
     * NavHostFragment.
     */
    fun findNavController(): NavController? {
        val fragment = (host.currentActivity() as? FragmentActivity)
            ?.supportFragmentManager
            ?.findFragmentById(R.id.activity_manage_payment_methods_flow_nav_host) as? NavHostFragment

        return fragment?.navController
    }
}
