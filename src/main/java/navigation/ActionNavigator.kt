package navigation

import app.event.Action

/** Takes a flow to where an [Action] leads. */
interface ActionNavigator {
    suspend fun handleEvent(action: Action)
}
