package app.payment.flow

import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.event.Action
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.taxis1010.R
import host.ActivityHost

class ManagePaymentMethodsNavigator(val host: ActivityHost) : ManagePaymentMethodsNavigation {

    /**
     * Nothing happens unless a nav controller is found; the graph is inflated here but set on the
     * UI thread.
     */
    override suspend fun handleEvent(action: Action) {
        findNavController()?.navInflater?.let { navHost ->
            val navGraph = navHost.inflate(R.navigation.nav_graph_manage_payment_methods)

            host.currentActivity()?.runOnUiThread {
                findNavController()?.graph = navGraph
            }

            // Only a dismissal has an effect, showing the error toast and closing; every other
            // action is ignored.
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

    /**
     * Posts an empty block to the UI thread, so this shows nothing at present.
     */
    override fun showLoading() {
        host.currentActivity()?.runOnUiThread {
        }
    }

    /**
     * Also posts an empty block; the card is not used.
     */
    override fun showCardDetails(card: DomainCard) {
        host.currentActivity()?.runOnUiThread {
        }
    }

    /**
     * The toast is shown before finish, which posts a second UI-thread task, so the message
     * appears as the screen closes.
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
     * Runs on the UI thread and reads the activity again there, so a finish after the activity is
     * gone does nothing.
     */
    override fun finish() {
        host.currentActivity()?.runOnUiThread {
            host.currentActivity()?.finish()
        }
    }

    fun findNavController(): NavController? {
        val fragment = host.currentActivity()
            ?.supportFragmentManager
            ?.findFragmentById(R.id.activity_manage_payment_methods_flow_nav_host) as? NavHostFragment

        return fragment?.navController
    }
}
