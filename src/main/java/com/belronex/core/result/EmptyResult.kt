package com.belronex.core.result

/** Whether an action with no value to give succeeded. */
sealed class EmptyResult {
    object Success : EmptyResult()

    object Error : EmptyResult()
}
