/*
 * Exposes the view model's onDismissClick as a callback taking nothing.
 */
package app.tipping

fun DismissClickRefC(viewModel: PostTripTipViewModel): () -> Unit = viewModel::onDismissClick
