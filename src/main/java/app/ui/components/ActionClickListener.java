/*
 * A single click listener that branches on actionType, and reads owner and payload as different
 * types in each branch. Case 0 runs an optional callback and then dismisses a ConfirmationDialog's
 * dialog. Case 1 moves a stored selection key within an adapter's item list and notifies its
 * listener. Any other value passes the holder's d() result to h on the owner. The constructor
 * arguments must match the casts of the chosen case, or onClick throws ClassCastException.
 */
package app.ui.components;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import yy.z2_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch: 0, 1, or any other value for the default branch.
     */
    public final int actionType;

    /**
     * The callback in case 0 and the adapter in the other cases; payload is the dialog or the view
     * holder.
     */
    public final Object owner;
    public final Object payload;

    public ActionClickListener(int actionType, Object owner, Object payload) {
        this.actionType = actionType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int action = this.actionType;
        Object obj = this.payload;
        Object aux = this.owner;

        switch (action) {
            case 0: {
                Function0 callback = (Function0) aux;
                ConfirmationDialog confirmationDialog = (ConfirmationDialog) obj;
                Intrinsics.checkNotNullParameter(confirmationDialog, "this$0");
                if (callback != null) {
                    callback.invoke();
                }
                // The callback runs before dismissal, and a null dialog is skipped without error.
                i.t_2 dialogRef = confirmationDialog.dialog;
                if (dialogRef != null) {
                    dialogRef.dismiss();
                }
                break;
            }
            case 1: {
                com.stripe.android.view.r_2 adapter = (com.stripe.android.view.r_2) aux;
                RecyclerView.c0_2 holder = (RecyclerView.c0_2) obj;
                int position = ((com.stripe.android.view.r_2.b_2.d_2) holder).d();
                ArrayList items = adapter.h;
                Iterator iterator = items.iterator();
                // Index of the currently selected item, or -1 when none matches
                int selectedIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        selectedIndex = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(((cw.j0_2) iterator.next()).w, adapter.i)) {
                        break;
                    }
                    selectedIndex++;
                }
                // Example: keys [A, B, C], i = B, click at 2. The loop stops at 1, which differs
                // from 2, so d(1) runs and i becomes C, then d(2). If no key matches i, d(-1) is
                // called.
                if (selectedIndex != position) {
                    adapter.d(selectedIndex);
                    cw.j0_2 item = (cw.j0_2) pz.y_2.W0(position, items);
                    adapter.i = item != null ? item.w : null;
                }
                // Runs even when the clicked item was already selected.
                adapter.d(position);
                com.stripe.android.view.r_2.a_2 listener = adapter.j;
                if (listener != null) {
                    // The listener, if set, gets adapter.h(position) only after the key has been
                    // updated.
                    listener.d(adapter.h(position));
                }
                break;
            }
            default: {
                z2_2 selectionAdapter = (z2_2) aux;
                RecyclerView.c0_2 holder = (z2_2.a_2) obj;
                selectionAdapter.h(holder.d());
                break;
            }
        }
    }
}
