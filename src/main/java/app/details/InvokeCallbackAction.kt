/*
 * No-argument action that runs the stored card item's own onClick.
 */
package app.details

import lr.CardItem

class InvokeCallbackAction(private val ride: CardItem): () -> Unit {
    override fun invoke() {
        ride.onClick()
    }
}
