/*
 * Immutable flags for the two result dialogs, hidden by default and changed through copy.
 */
package carddetail

data class CardDetailsViewState(
    val isCardAddedDialogVisible: Boolean = false,
    val isCardAddedFailedVisible: Boolean = false,
)
