package app.history.screen

/**
 * Calls [onSelect] with the stored page index.
 */
internal class PageSelectAction(
    private val index: Int,
    private val onSelect: (Int) -> Unit,
) : () -> Unit {
    /**
     * Binds one fixed index, so each indicator item gets its own action instance.
     */
    override fun invoke() {
        onSelect(index)
    }
}
