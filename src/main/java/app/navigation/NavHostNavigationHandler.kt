package app.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import activityhost.ActivityHost
import com.belronex.taxis1010.R
import navigation.NavigationHandler

/**
 * Navigates the nav host of the activity on screen: each step of a flow's graph leads on through
 * its action `next`. A completed flow goes on to [onCompleted]; leaving it from its first step
 * leaves the app.
 */
class NavHostNavigationHandler(
    private val activityHost: ActivityHost,
    private val exitHandler: ExitHandler,
    private val onCompleted: () -> Unit,
) : NavigationHandler {

    private val navController: NavController?
        get() = ((activityHost.activity as? FragmentActivity)?.supportFragmentManager
            ?.primaryNavigationFragment as? NavHostFragment)?.navController

    override fun navigateNext(): Boolean {
        val navController = navController ?: return false
        if (navController.currentDestination?.getAction(R.id.next) == null) return false
        navController.navigate(R.id.next)
        return true
    }

    override fun navigateBack(): Boolean = navController?.popBackStack() ?: false

    override fun finish(completed: Boolean) {
        if (completed) onCompleted() else exitHandler.exitApp()
    }
}
