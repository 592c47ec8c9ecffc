/*
 * Suspend one-argument callback handing the time, null included, straight to
 * HistoryRouter.goToTimePicker and returning that call's result.
 */
package app.actions

import java.time.ZonedDateTime
import history.HistoryHost
import history.HistoryRouter

/**
 * Adapter forwarding to [HistoryRouter].
 */
class GoToTimePickerAdapter(private val host: HistoryHost) : suspend (ZonedDateTime?) -> Any? {
    override suspend fun invoke(time: ZonedDateTime?): Any? {
        return (host as HistoryRouter).goToTimePicker(time)
    }
}
