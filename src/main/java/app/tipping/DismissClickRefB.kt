/*
 * Hands out onDismissClick of the view model as a plain callback.
 */
package app.tipping

fun DismissClickRefB(viewModel: PostTripTipViewModel): () -> Unit = viewModel::onDismissClick
