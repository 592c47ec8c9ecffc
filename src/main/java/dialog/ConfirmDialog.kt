/*
 * Shows a one-off alert dialog with optional title, message and positive button. Cancelling it, by
 * back press or an outside tap, runs onNegative, and any close runs the dismiss callback. Resource
 * ids win over plain strings for both title and message.
 */
package dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Builds and shows an alert dialog once, at construction; with a null context nothing is built.
 */
class ConfirmDialog(
    context: Context?,
    title: String? = null,
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int? = null,
    message: String? = null,
    @StringRes positiveRes: Int? = null,
    onPositiveListener: (() -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null,
    cancellable: Boolean,
    private val onPositive: () -> Unit,
    private val onNegative: () -> Unit
) {
    /**
     * Holds the shown dialog; stays null when no context was given.
     */
    private var dialog: AlertDialog? = null

    init {
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            when {
                // A title resource id takes precedence; the string is used only without an id, and
                // with neither no title is set.
                titleRes != null -> builder.setTitle(titleRes)
                title != null -> builder.setTitle(title)
                else -> Unit
            }
            when {
                messageRes != null -> builder.setMessage(messageRes)
                message != null -> builder.setMessage(message)
                else -> Unit
            }
            // With false, back press and outside taps can't cancel the dialog, so the cancel
            // listener is not reached by the user.
            builder.setCancelable(cancellable)
            // The button appears only when positiveRes is given; a click runs onPositiveListener,
            // if any, and then closes the dialog.
            if(positiveRes!=null) {
                builder.setPositiveButton(positiveRes) { _, _ ->
                    onPositiveListener?.invoke()
                }
            }

            // Runs on every close, by button or by cancel, so after a cancel both onNegative and
            // this callback fire.
            builder.setOnDismissListener {
                onDismissListener?.invoke()
            }
            builder.setOnCancelListener {
                onNegative()
            }
            // show() builds and displays the dialog in one step.
            dialog = builder.show()
        }
    }
}
