package navigator

import app.event.Action

/**
 * Carries out a navigation action.
 */
interface ActionHandler {
    suspend fun handle(action: Action)
}
