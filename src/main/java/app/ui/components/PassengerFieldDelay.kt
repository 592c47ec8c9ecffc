/*
 * Waits 200 ms, then asks the requester to bring its whole bounds into view, passing a null
 * rectangle.
 */
package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
suspend fun PassengerFieldDelay(state: BringIntoViewRequester) {
    delay(200)
    state.bringIntoView(null)
}
