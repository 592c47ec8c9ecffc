package app.platform

/**
 * Something that releases what it holds when its owner goes away.
 */
fun interface CloseHandler {
    fun dispose()
}
