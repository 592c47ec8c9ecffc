/*
 * Builds an alert dialog at construction but displays it only when show() is called, with every
 * part optional. Title, message and both buttons each take a resource id over a plain string, and
 * with neither that part is left out. Cancel and dismiss callbacks are wired only when given, and
 * onShown runs at each show call before display.
 */
package dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

class OptionalDialog(
    context: Context? = null,
    title: String? = null,
    @StringRes titleRes: Int? = null,
    message: String? = null,
    @StringRes messageRes: Int? = null,
    positiveText: String? = null,
    @StringRes positiveRes: Int? = null,
    onPositive: (() -> Unit)? = null,
    negativeText: String? = null,
    @StringRes negativeRes: Int? = null,
    onNegative: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
    private val onShown: (() -> Unit)? = null
) {
    /**
     * Created in init; stays null without a context, in which case show() only runs onShown.
     */
    private var dialog: AlertDialog? = null

    init {
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            when {
                // Id first, then string; with neither, no title is set.
                titleRes != null -> builder.setTitle(titleRes)
                title != null -> builder.setTitle(title)
                else -> Unit
            }
            when {
                messageRes != null -> builder.setMessage(messageRes)
                message != null -> builder.setMessage(message)
                else -> Unit
            }
            when {
                // Positive button: id before text; with neither there is no button, so onPositive
                // is never called. A click also closes the dialog, which fires onDismiss.
                positiveRes != null -> builder.setPositiveButton(positiveRes) { _, _ ->
                    onPositive?.invoke()
                }
                positiveText != null -> builder.setPositiveButton(positiveText) { _, _ ->
                    onPositive?.invoke()
                }
                else -> Unit
            }
            when {
                // Negative button follows the same id-before-text rule and likewise closes the
                // dialog after onNegative.
                negativeRes != null -> builder.setNegativeButton(negativeRes) { _, _ ->
                    onNegative?.invoke()
                }
                negativeText != null -> builder.setNegativeButton(negativeText) { _, _ ->
                    onNegative?.invoke()
                }
                else -> Unit
            }
            // A cancel (back press or outside tap) runs onCancel and then onDismiss, since
            // cancelling also dismisses.
            if (onCancel != null) {
                builder.setOnCancelListener {
                    onCancel.invoke()
                }
            }
            if (onDismiss != null) {
                builder.setOnDismissListener {
                    onDismiss.invoke()
                }
            }
            // create() builds without showing; display waits for show().
            dialog = builder.create()
        }
    }

    fun show() {
        // Runs before the dialog appears and even when there is no dialog, so it can't assume the
        // dialog is visible.
        onShown?.invoke()
        dialog?.show() ?: Unit
    }
}
