/*
 * Runs one of two deferred layout changes on the booking activity: it either makes the sheet
 * container fill its parent's height or fully expands the bottom sheet. Both branches read fields
 * that the activity sets up later and throw Kotlin's uninitialized-property exception if they are
 * still unset.
 */
package app.booking4;

import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity;

import databinding.ActivityBookingBinding;

/**
 * Runs one of two layout actions on the booking screen, chosen by {@code mode}.
 */
public final class BookingSheetRunnable implements Runnable {
    /**
     * Mode 0 stretches the sheet container to full height. Any other value expands the bottom
     * sheet.
     */
    public final int mode;

    public final BookingActivity activity;

    public BookingSheetRunnable(BookingActivity bookingActivity, int mode) {
        this.mode = mode;
        this.activity = bookingActivity;
    }

    @Override
    public final void run() {
        // Example: new BookingSheetRunnable(activity, 0) resizes the container, while a mode of 1
        // or any other non-zero value expands the sheet.
        switch (this.mode) {
            case 0: {
                int initialValue = BookingActivity.INITIAL_VALUE;
                BookingActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityBookingBinding bookingBinding = activity.binding;
                // A null binding means the activity's views are not bound yet, and the run stops
                // with an exception instead of a NullPointerException.
                if (bookingBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // -1 is MATCH_PARENT
                ViewGroup.LayoutParams layoutParams = bookingBinding.sheetContainer.getLayoutParams();
                layoutParams.height = -1;
                // The binding is read and checked again rather than reused, and it gives the same
                // result unless it changed in between.
                ActivityBookingBinding bookingBinding2 = activity.binding;
                if (bookingBinding2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Assigning the changed params back makes the view request a new layout. Editing
                // the height field alone would not trigger a relayout.
                bookingBinding2.sheetContainer.setLayoutParams(layoutParams);
                break;
            }
            default: {
                int initialValue = BookingActivity.INITIAL_VALUE;
                BookingActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The activity keeps a BlockableBottomSheetBehaviour, which is assigned here as
                // its BottomSheetBehavior supertype.
                BottomSheetBehavior bottomSheetBehavior = activity.bottomSheetBehaviour;
                if (bottomSheetBehavior == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehaviour");
                    throw null;
                }
                // STATE_EXPANDED opens the sheet to its full height.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }
        }
    }
}
