package app.booking4;

import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity;

import databinding.BookingBinding;

/**
 * Runs one of two layout actions on the booking screen, chosen by {@code mode}.
 */
public final class BookingSheetRunnable implements Runnable {
    /**
     * Mode 0 stretches the sheet container to full height. Any other value calls I(3) on the
     * bottom sheet behaviour.
     */
    public final int mode;

    public final BookingActivity activity;

    public BookingSheetRunnable(BookingActivity bookingActivity, int mode) {
        this.mode = mode;
        this.activity = bookingActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                int initialValue = BookingActivity.INITIAL_VALUE;
                BookingActivity activity = this.activity;
                c00.j_2.f(activity, "this$0");
                BookingBinding bookingBinding = activity.binding;
                // binding is read twice, each time with its own null check. Either failure throws
                // before the params are applied.
                if (bookingBinding == null) {
                    c00.j_2.l("binding");
                    throw null;
                }
                // -1 is MATCH_PARENT
                ViewGroup.LayoutParams layoutParams = bookingBinding.sheetContainer.getLayoutParams();
                layoutParams.height = -1;
                BookingBinding bookingBinding2 = activity.binding;
                if (bookingBinding2 == null) {
                    c00.j_2.l("binding");
                    throw null;
                }
                // Setting the params again makes the view apply the new height. Changing the
                // object alone does not request a layout.
                bookingBinding2.sheetContainer.setLayoutParams(layoutParams);
                break;
            }
            // Every mode other than 0 lands here.
            default: {
                int initialValue = BookingActivity.INITIAL_VALUE;
                BookingActivity activity = this.activity;
                c00.j_2.f(activity, "this$0");
                BottomSheetBehavior bottomSheetBehavior = activity.bottomSheetBehaviour;
                if (bottomSheetBehavior == null) {
                    c00.j_2.l("bottomSheetBehaviour");
                    throw null;
                }
                bottomSheetBehavior.I(3);
                break;
            }
        }
    }
}
