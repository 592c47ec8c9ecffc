package webscreen

/**
 * Leaves the web page through its view model.
 */
class BackAction(private val viewModel: WebViewModel) : () -> Unit {
    override fun invoke() = viewModel.onBackPressed()
}
