/*
 * Resets the booking screen's window and layout whenever the fragment back stack changes. It sets
 * the soft input mode, reapplies page state with null and queues a map bottom-margin update.
 */
package app.booking4;

import androidx.fragment.app.FragmentManager;

import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity;

/**
 * Only onBackStackChanged() acts on back stack changes. The other callbacks do nothing.
 */
public final class BookingBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final BookingActivity activity;

    public BookingBackStackListener(BookingActivity bookingActivity) {
        this.activity = bookingActivity;
    }

    @Override
    public final void onBackStackChangeCancelled() {
    }

    @Override
    public final void onBackStackChangeStarted(androidx.fragment.app.Fragment fragment, boolean flag) {
    }

    @Override
    public final void onBackStackChangeCommitted(androidx.fragment.app.Fragment fragment, boolean flag) {
    }

    @Override
    public final void onBackStackChanged() {
        int initialValue = BookingActivity.INITIAL_VALUE;
        BookingActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");

        // 48 is SOFT_INPUT_ADJUST_NOTHING
        activity.getWindow().setSoftInputMode(48);
        activity.applyPageState(null);
        // runOnUiThread runs the update at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(activity::updateMapBottomMargin);
    }
}
