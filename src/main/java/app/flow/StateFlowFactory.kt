package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Makes the state holders of the screens' view models.
 */
object StateFlowFactory {
    fun <T> create(initialValue: T): MutableStateFlow<T> = MutableStateFlow(initialValue)

    fun <T> createStateFlow(initialValue: T): MutableStateFlow<T> = create(initialValue)
}
