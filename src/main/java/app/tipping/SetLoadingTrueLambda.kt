/*
 * Builds a callback that sets isLoading to true each time it runs.
 */
package app.tipping

import androidx.compose.runtime.MutableState

fun SetLoadingTrueLambda(isLoading: MutableState<Boolean>): () -> Unit = {
    isLoading.value = true
}
