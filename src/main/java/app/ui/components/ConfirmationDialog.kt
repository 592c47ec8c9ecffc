package app.ui.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.belronex.taxis1010.R
import util.StringResolver

/**
 * Utility class for handling confirmation dialogs with various button configurations.
 * 
 * This class builds a confirmation dialog with a customizable layout
 * that adapts based on the available action buttons.
 *
 * @property context The context used to inflate the layout and build the dialog
 * @param icon Optional icon to display at the top of the dialog
 * @param title Optional title text to display
 * @param message Optional message text to display
 * @param positiveBtnLabel Optional label for the positive button
 * @param negativeBtnLabel Optional label for the negative button
 * @param positiveBtnListener Optional click listener for the positive button
 * @param negativeBtnListener Optional click listener for the negative button
 * @property onCancel Optional listener called when the dialog is cancelled
 * @param onNeutral Optional listener called when the dialog is dismissed
 */
class ConfirmationDialog(
    val context: Context? = null,
    @DrawableRes icon: Int? = null,
    title: String? = null,
    @StringRes titleRes: Int? = null,
    message: String? = null,
    @StringRes messageRes: Int? = null,
    @StringRes positiveBtnLabel: Int? = null,
    @StringRes negativeBtnLabel: Int? = null,
    positiveBtnListener: ((ConfirmationDialog) -> Unit)? = null,
    negativeBtnListener: ((ConfirmationDialog) -> Unit)? = null,
    val onCancel: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null
) {

    /**
     * This stays null when no context was given, because the init block then builds nothing.
     */
    var alertDialog: AlertDialog? = null

    init {
        if (context != null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout is inflated with no parent, so it gets no parent layout params. The
            // dialog's setView attaches it later.
            val layout = inflater.inflate(R.layout.layout_custom_confirmation_dialog, null)

            val imageView = layout.findViewById<ImageView>(R.id.layout_custom_confirmation_dialog_image)!!
            val titleView = layout.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)!!
            val messageView = layout.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_message)!!
            val btnPositive = layout.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn)!!
            val btnNegative = layout.findViewById<Button>(R.id.layout_custom_confirmation_dialog_negative_btn)!!
            val btnSpacer = layout.findViewById<Space>(R.id.layout_custom_confirmation_dialog_button_space)!!

            val dialogBuilder = AlertDialog.Builder(context)

            if (icon != null) {
                imageView.setImageResource(icon)
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }

            val titleText = resolveText(title, titleRes)
            if (titleText != null) {
                titleView.text = titleText
                titleView.visibility = View.VISIBLE
            } else {
                titleView.visibility = View.GONE
            }

            val msg = resolveText(message, messageRes)
            if (msg != null) {
                messageView.text = msg
                messageView.visibility = View.VISIBLE
            } else {
                messageView.visibility = View.GONE
            }

            // Button labels come only from resource ids, so a null label id hides that button.
            val positiveBtnText = resolveText(null, positiveBtnLabel)
            if (positiveBtnText != null) {
                btnPositive.apply {
                    text = positiveBtnText
                    visibility = View.VISIBLE
                    // The listener gets this wrapper rather than the dialog. Clicking does not
                    // dismiss anything by itself, so the listener decides whether to close through
                    // alertDialog.
                    setOnClickListener { positiveBtnListener?.invoke(this@ConfirmationDialog) }
                }
            } else {
                btnPositive.visibility = View.GONE
            }

            val negativeButtonText = resolveText(null, negativeBtnLabel)
            var useNegativeBtn = false

            if (negativeButtonText != null) {
                btnNegative.apply {
                    text = negativeButtonText
                    visibility = View.VISIBLE
                    setOnClickListener { negativeBtnListener?.invoke(this@ConfirmationDialog) }
                }
                useNegativeBtn = true
            }

            if (!useNegativeBtn) {
                btnNegative.visibility = View.GONE
            }

            // The spacer is made visible only when both buttons show. It is never hidden here, so
            // its default visibility comes from the layout file.
            if (btnNegative.visibility == View.VISIBLE && btnPositive.visibility == View.VISIBLE) {
                btnSpacer.visibility = View.VISIBLE
            }

            dialogBuilder.apply {
                setView(layout)

                if (this@ConfirmationDialog.onCancel != null) {
                    setOnCancelListener {
                        this@ConfirmationDialog.onCancel.invoke()
                    }
                }

                // The onNeutral and onDismiss callbacks both run from the dismiss listener.
                if (onNeutral != null || this@ConfirmationDialog.onDismiss != null) {
                    setOnDismissListener {
                        onNeutral?.invoke()
                        this@ConfirmationDialog.onDismiss?.invoke()
                    }
                }
            }

            // The dialog is created but not shown; the caller must call show on alertDialog.
            alertDialog = dialogBuilder.create()

            // A transparent window background with an 18-unit inset on every side lets the custom
            // layout's own shape show, keeping a margin from the screen edges.
            val background = ColorDrawable(Color.TRANSPARENT)

            // inset the transparent background on every side
            val inset = InsetDrawable(background,
                StringResolver.toPx(18)
            );

            // set the InsetDrawable as the window background
            alertDialog?.window?.setBackgroundDrawable(inset);
        }
    }

    /**
     * A resource id wins over the plain string when it resolves. With no id or no context, the
     * plain text is returned, and that may be null.
     */
    fun resolveText(text: String?, ref: Int?): String? {
        var res: String? = null
        if (ref != null) {
            res = context?.getString(ref)
        }

        if (res != null) {
            return res
        }
        return text
    }
}
