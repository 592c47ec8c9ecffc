package app.history.screen

import kotlinx.coroutines.CoroutineScope

/**
 * Invokes [onAction] once from a coroutine.
 */
internal class ScreenCallbackCoroutine(
    private val onAction: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; onAction runs once on the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onAction()
    }
}
