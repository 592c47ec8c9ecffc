/*
 * Rebuilds the reason list when loading ends, with or without an error.
 */
package cancellationreason

internal class LoadErrorHandler constructor(
    private val viewModel: CancellationReasonListViewModel
) : (Throwable?) -> kotlin.Unit {
    override fun invoke(cause: Throwable?) {
        viewModel.rebuildItems()
    }
}
