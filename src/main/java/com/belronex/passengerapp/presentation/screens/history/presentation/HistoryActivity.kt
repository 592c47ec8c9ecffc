package com.belronex.passengerapp.presentation.screens.history.presentation

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.history2.HistoryViewModel
import com.belronex.passengerapp.presentation.base.BaseActivity
import com.belronex.taxis1010.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The menu's rides: the history graph (`nav_graph_history`), starting at the list of rides. Its
 * component injects the history's fragments.
 */
class HistoryActivity : BaseActivity<HistoryViewModel>(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        viewModel.destination.observe(this) { event ->
            event.getContentIfNotHandled()?.let { (destinationId, args) ->
                val navController = (supportFragmentManager.findFragmentById(R.id.activity_history_nav_host) as NavHostFragment).navController
                // Only the destinations that the graph holds open (see README); one on the back stack is returned to.
                if (navController.graph.findNode(destinationId) != null && !navController.popBackStack(destinationId, false)) {
                    navController.navigate(destinationId, args)
                }
            }
        }
    }
}
