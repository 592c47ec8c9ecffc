package com.belronex.passengerapp.presentation.base

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast
import events.Event

/** Shows an error message once, as a long toast. */
class ErrorMessageHandler(private val context: Context?) : (Event<String>) -> Unit {
    override fun invoke(event: Event<String>) {
        val message = event.getContentIfNotHandled() ?: return
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }
}

/** Shows an information message once, as a short toast. */
class InfoMessageHandler(private val context: Context?) : (Event<String>) -> Unit {
    override fun invoke(event: Event<String>) {
        val message = event.getContentIfNotHandled() ?: return
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}

/** Shows a warning message once, as a long toast. */
class EmailViewModel(private val context: Context?) : (Event<String>) -> Unit {
    override fun invoke(event: Event<String>) {
        val message = event.getContentIfNotHandled() ?: return
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }
}

/** Shows a dialog message once, with a button that closes it. */
class DialogHandler(private val context: Context?) : (Event<String>) -> Unit {
    override fun invoke(event: Event<String>) {
        val message = event.getContentIfNotHandled() ?: return
        context?.let { AlertDialog.Builder(it).setMessage(message).setPositiveButton(android.R.string.ok, null).show() }
    }
}
