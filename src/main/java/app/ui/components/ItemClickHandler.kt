/*
 * Returns a callback that ignores its event and calls onClick on the controller, which must be a
 * DefaultItemController.
 */
package app.ui.components

import app.liveevent.DefaultItemController
import app.liveevent.ItemController
import app.liveevent.ItemEvent

fun ItemClickHandler(controller: ItemController): (ItemEvent.Result.Value) -> Unit = {
   (controller as DefaultItemController).onClick()
}
