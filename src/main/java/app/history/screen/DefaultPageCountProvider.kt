package app.history.screen

/**
 * Returns the fixed page count of the history pager.
 */
internal object DefaultPageCountProvider : () -> Int {
    /**
     * Always 3 pages, whatever the size of the page list passed to the pager.
     */
    override fun invoke(): Int = 3
}
