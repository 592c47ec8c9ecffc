package app.booking4;

import androidx.fragment.app.FragmentManager;

import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity;

/**
 * Only e() acts on back stack changes. The other four callbacks do nothing.
 */
public final class BookingBackStackListener implements FragmentManager.k_2 {

    public final BookingActivity activity;

    public BookingBackStackListener(BookingActivity bookingActivity) {
        this.activity = bookingActivity;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void a(androidx.fragment.app.i_2 fragment, boolean flag) {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void c(androidx.fragment.app.i_2 fragment, boolean flag) {
    }

    @Override
    public final void e() {
        int initialValue = BookingActivity.INITIAL_VALUE;
        BookingActivity activity = this.activity;
        c00.j_2.f(activity, "this$0");

        // 48 is SOFT_INPUT_ADJUST_NOTHING
        activity.getWindow().setSoftInputMode(48);
        // The page state is reset with null after the window mode is switched, then the queued
        // task runs through runOnUiThread.
        activity.applyPageState(null);
        activity.runOnUiThread(new androidx.activity.e_2(activity, 23));
    }
}
