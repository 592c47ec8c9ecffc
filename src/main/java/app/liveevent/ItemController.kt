package app.liveevent

/**
 * Takes the clicks on a list item.
 */
interface ItemController

/**
 * Passes a click on the item to [onItemClick].
 */
class DefaultItemController(private val onItemClick: () -> Unit) : ItemController {
    fun onClick() = onItemClick()
}

/**
 * What a list item reports; a result carries the item's value.
 */
sealed interface ItemEvent {
    sealed interface Result : ItemEvent {
        data class Value(val value: Any?) : Result
    }
}
