/*
 * Forwards each collected value, cast to Number and converted to Int, to the page-change callback.
 * A value that is not a Number fails the cast.
 */
package app.history.screen

import kotlinx.coroutines.flow.FlowCollector

class PageSelectionCollector<T>(
    private val onPageChanged: (Int) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val intValue = (value as Number).toInt()
        onPageChanged(intValue)
    }
}
