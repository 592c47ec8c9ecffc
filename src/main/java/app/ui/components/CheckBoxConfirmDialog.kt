package app.ui.components

import androidx.appcompat.app.AlertDialog

/**
 * A confirmation dialog with a checkbox; [dialog] is the dialog while it is shown, which its
 * confirm button closes.
 */
class CheckBoxConfirmDialog {
    @JvmField
    var dialog: AlertDialog? = null
}
