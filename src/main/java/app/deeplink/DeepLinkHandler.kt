/*
 * Declares two operations: clearing a pending deep link and resolving it into an Action.
 */
package app.deeplink

import app.event.Action
import app.result.ConsumeResult
import app.result.DataResult

interface DeepLinkHandler {

    fun consume(): ConsumeResult

    fun resolveDestination(): DataResult<Action>
}
