/*
 * On click, passes the check box's current checked state to an optional callback, then dismisses
 * the owning CheckBoxConfirmDialog's AlertDialog if one is set.
 */
package app.ui.components;

import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxConfirmClickListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final Function1 onCheckedChange;

    public CheckBoxConfirmClickListener(Function1 onCheckedChange, CheckBox checkBox, CheckBoxConfirmDialog owner) {
        this.onCheckedChange = onCheckedChange;
        this.checkBox = checkBox;
        this.owner = owner;
    }

    public final CheckBoxConfirmDialog owner;

    @Override
    public final void onClick(View view) {
        CheckBoxConfirmDialog checkBoxConfirmDialog;
        CheckBox checkBoxState;
        Function1 checkedFlag;
        checkBoxConfirmDialog = this.owner;
        // Throws NullPointerException when the owner is null, before any callback runs.
        Intrinsics.checkNotNullParameter(checkBoxConfirmDialog, "this$0");
        checkedFlag = this.onCheckedChange;
        checkBoxState = this.checkBox;

        // A null callback skips only the report; the dialog is still dismissed.
        if (checkedFlag != null) {
            boolean isChecked = checkBoxState.isChecked();

            // The raw Function1 receives the state boxed as a Boolean.
            checkedFlag.invoke(isChecked);
        }

        androidx.appcompat.app.AlertDialog dialogInstance = checkBoxConfirmDialog.dialog;

        if (dialogInstance != null) {
            androidx.appcompat.app.AlertDialog dialogInstance2 = dialogInstance;
            dialogInstance2.dismiss();
        }
    }
}
