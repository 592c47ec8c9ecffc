/*
 * Invoking this no-argument function calls end on the host as a HistoryRouter and returns Unit.
 */
package app.actions

import c00.i_2
import history.HistoryHost
import history.HistoryRouter

class EndHistoryRef(private val host: HistoryHost) : i_2(0, host, HistoryRouter::class.java, "end", "end()V"), Function0<Any> {
    override fun invoke(): Any {
        (host as HistoryRouter).end()
        return Unit
    }
}
