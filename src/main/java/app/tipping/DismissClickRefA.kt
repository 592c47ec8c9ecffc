/*
 * Returns the view model's onDismissClick as a no-argument callback.
 */
package app.tipping

fun DismissClickRefA(viewModel: PostTripTipViewModel): () -> Unit = viewModel::onDismissClick
