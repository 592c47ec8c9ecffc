package profile

import android.app.Application
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.questions.navigation.ActivityHost
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R

/** The base of the profile's activity under the package that it imports. */
typealias ProfileBaseActivity<T> = com.belronex.passengerapp.presentation.base.BaseActivity<T>

/**
 * The profile's activity: hosts its screens, which it opens in its navigation host, starting at the
 * user profile.
 */
class ProfileViewModel(application: Application, private val activityHost: ActivityHost) :
    BaseViewModel(application), UserProfileHost, UserProfileRouter {

    private var started = false

    private val navController: NavController?
        get() = (activityHost.activity?.supportFragmentManager?.findFragmentById(R.id.activity_profile_nav_host) as? NavHostFragment)?.navController

    /** Opens the user profile once; a re-created activity keeps the pages its navigation host restores. */
    fun init() {
        if (started) return
        started = true
        navController?.setGraph(R.xml.nav_graph_profile)
    }

    override fun goToRenvoNix() = onUiThread { it.navigate(R.id.renvoNixFragment) }

    override fun goToUserEmailEntry() = onUiThread { it.navigate(R.id.emailFragment) }

    override fun goToFenvoLia() = onUiThread { it.navigate(R.id.fenvoLiaFragment) }

    override fun goBackToUserProfile() = onUiThread { it.popBackStack() }

    override fun dismissProfile() {
        activityHost.activity?.finish()
    }

    /** Screens call their routes from background work too; navigation runs on the UI thread. */
    private fun onUiThread(block: (NavController) -> Unit) {
        activityHost.activity?.runOnUiThread { navController?.let(block) }
    }
}
