/*
 * Base view model that loads its screen once. It reads the navigation parameters and, if a load
 * block is given, launches it on the IO dispatcher with those parameters as its receiver, or with
 * null when reading fails. onBeforeLoad runs first, and only on success.
 */
package com.belronex.passengerapp.presentation.base

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.event.Action
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.GetNavigationParamsUseCase
import result.DataResult

abstract class FlowActivityViewModel(
    application: Application,
    protected val getNavigationParamsUseCase: GetNavigationParamsUseCase,
    private val loadBlock: (suspend Action?.() -> Unit)?
) : BaseViewModel(application) {

    private var isFirstLoad = true

    protected open fun onBeforeLoad() {}

    fun loadScreen() {
        // Only the first call loads; the flag turns false at the end of that call, even when no
        // block is set.
        if (!isFirstLoad) return

        val argsResult = getNavigationParamsUseCase.invoke()
        // Copied to a local so the nullable property smart-casts inside the null checks.
        val loadBlock = loadBlock

        if (argsResult is DataResult.Success) {
            onBeforeLoad()

            val args = argsResult.value

            if (loadBlock != null) {
                viewModelScope.launch(Dispatchers.IO) { loadBlock(args) }
            }
        } else {
            if (loadBlock != null) {
                viewModelScope.launch(Dispatchers.IO) { loadBlock(null) }
            }
        }

        isFirstLoad = false
    }
}
