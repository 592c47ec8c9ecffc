/*
 * Builds a callback that writes each visibility value into isLoading.
 */
package app.tipping

import androidx.compose.runtime.MutableState

fun LoadingStateLambda(isLoading: MutableState<Boolean>): (Boolean) -> Unit = { visible: Boolean ->
    isLoading.value = visible
}
