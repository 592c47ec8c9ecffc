/*
 * Starts one of two flows with optional navigation parameters in a bundle, and logs an unavailable
 * flow instead of throwing.
 */
package app.navigation

import android.os.Bundle
import flows.FlowIds
import flowerrors.FlowUnavailableException
import app.logging.AppLog
import navigator.FlowNavigator
import tagging.tagFor
import app.event.Action

class FlowLauncher(private val flowNavigator: FlowNavigator) {

    fun launchFlow(isFirstFlow: Boolean, navParameters: Action?) {
        val flowId = if (isFirstFlow) FlowIds.FIRST else FlowIds.SECOND
        try {
            val bundle = Bundle()
            // When the parameters are null, the bundle is sent without this extra.
            navParameters?.let { bundle.putParcelable("EXTRA_NAVIGATION_PARAMS", it) }
            flowNavigator.launch(flowId = flowId, params = bundle)
        } catch (e: FlowUnavailableException) {
            AppLog.error(tagFor(this), "Flow unavailable", e)
        }
    }
}
