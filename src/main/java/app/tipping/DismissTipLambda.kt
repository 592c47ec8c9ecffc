/*
 * Builds a callback that runs the view model's onDismissClick.
 */
package app.tipping

fun DismissTipLambda(viewModel: PostTripTipViewModel): () -> Unit = {
    viewModel.onDismissClick()
}
