/*
 * Navigates the questions flow in the activity reached through activityHost. Dismissing the
 * questions finishes that activity, and openQuestions moves its nav host to the questions graph.
 */
package app.questions.navigation

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.event.Action
import com.belronex.taxis1010.R

class QuestionsFlowNavigatorImpl(
    private val activityHost: ActivityHost,
) : QuestionsFlowNavigator {

    val navController: NavController?
        get() {
            // Looked up on every access, so it is null when there is no activity or the fragment
            // found is not a NavHostFragment.
            val navHost = activityHost.activity?.supportFragmentManager?.findFragmentById(
                R.id.activity_questions_flow_nav_host
            ) as? NavHostFragment

            return navHost?.navController
        }

    override fun finishFlow() {
        activityHost.activity?.finish()
    }

    override fun onQuestionsDismissed() = finishFlow()

    override suspend fun openQuestions(action: Action) {
        navController?.let { controller ->
            controller.graph?.let { graph ->
                val destination = graph.findNode(R.id.nav_graph_questions)
                // Navigation is posted to the UI thread because this suspend function may run on
                // another thread.
                activityHost.activity?.runOnUiThread {
                    destination?.let { navController?.navigate(it.id) }
                }
            }
        }
    }
}
