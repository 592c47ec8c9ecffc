/*
 * Lets the toolbar's dismiss button call the view model's retry.
 */
package app.favourite.confirm

class RetryAction(val viewModel: ConfirmFavouriteViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.retry()
    }
}
