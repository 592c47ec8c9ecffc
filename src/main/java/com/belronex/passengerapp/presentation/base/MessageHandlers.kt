package com.belronex.passengerapp.presentation.base

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast

/**
 * Shows each error message as a long toast; without a context nothing is shown.
 */
class ErrorMessageHandler(private val context: Context?) : (String) -> Unit {
    override fun invoke(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }
}

/**
 * Shows each info message as a short toast; without a context nothing is shown.
 */
class InfoMessageHandler(private val context: Context?) : (String) -> Unit {
    override fun invoke(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}

/**
 * The warning-message handler: shows each warning as a long toast; without a context nothing is
 * shown.
 */
class EmailViewModel(private val context: Context?) : (String) -> Unit {
    override fun invoke(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }
}

/**
 * Shows each dialog message in an alert with one OK button that closes it; without a context
 * nothing is shown.
 */
class DialogHandler(private val context: Context?) : (String) -> Unit {
    override fun invoke(message: String) {
        context?.let { AlertDialog.Builder(it).setMessage(message).setPositiveButton(android.R.string.ok, null).show() }
    }
}
