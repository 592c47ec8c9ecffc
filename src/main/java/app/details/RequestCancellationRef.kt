/*
 * Action that asks the view model to request cancellation.
 */
package app.details

class RequestCancellationRef(private val viewModel: DriverDetailsViewModel): () -> Unit {
    override fun invoke() {
        viewModel.requestCancellation()
    }
}
