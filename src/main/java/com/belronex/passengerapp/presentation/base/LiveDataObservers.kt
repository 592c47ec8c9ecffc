/*
 * Extensions that observe a view model's error, info and warning messages and its dialogs for the
 * given lifecycle owner, each through a FunctionObserver wrapping a callable built from the
 * context.
 */
package com.belronex.passengerapp.presentation.base

import android.content.Context
import androidx.lifecycle.LifecycleOwner

fun BaseViewModel.observeMessages(context: Context?, lifecycleOwner: LifecycleOwner) {
    errorMessages.observe(lifecycleOwner, FunctionObserver(ErrorMessageHandler(context)))
    infoMessages.observe(lifecycleOwner, FunctionObserver(InfoMessageHandler(context)))
    warningMessages.observe(lifecycleOwner, FunctionObserver(EmailViewModel(context)))
}

fun BaseViewModel.observeDialog(context: Context?, lifecycleOwner: LifecycleOwner) {
    dialogs.observe(lifecycleOwner, FunctionObserver(DialogHandler(context)))
}
