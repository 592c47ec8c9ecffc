package com.belronex.passengerapp.presentation.base

import androidx.annotation.StringRes

/**
 * A blocking loader and the message it shows while an operation runs.
 */
open class LoaderState(@StringRes val messageRes: Int)
