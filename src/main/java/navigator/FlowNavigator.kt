package navigator

import android.os.Bundle
import flows.FlowIds

/** Opens the first screen of a flow with [params] as its extras. */
interface FlowNavigator {
    fun launch(flowId: FlowIds, params: Bundle)
}
