package view

import app.event.Action

/** A flow's view: it takes the action that the flow was opened with, or null. */
interface BaseView {
    suspend fun handleEvent(action: Action?)
}
