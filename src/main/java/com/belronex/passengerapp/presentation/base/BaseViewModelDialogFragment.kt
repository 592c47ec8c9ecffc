package com.belronex.passengerapp.presentation.base

/** A dialog screen with its view model, under the name the vehicle list's base takes. */
typealias BaseViewModelDialogFragment<T> = BaseDialogFragment<T>
