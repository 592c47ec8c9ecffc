/*
 * Injects the booking activity into Hilt when its context becomes available, through the component
 * from generatedComponent(). The injected flag makes every later call a no-op.
 */
package app.booking4;

import android.content.Context;

import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity;

public final class BookingContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BookingBaseActivity activity;

    public BookingContextListener(BookingActivity bookingActivity) {
        this.activity = bookingActivity;
    }

    // Injects the activity once, when its context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        BookingBaseActivity bookingBaseActivity = this.activity;
        if (!bookingBaseActivity.injected) {
            // The flag is set before injecting, so a failed injection is not attempted again.
            bookingBaseActivity.injected = true;
            ((BookingInjector) bookingBaseActivity.generatedComponent()).injectBookingActivity((BookingActivity) bookingBaseActivity);
        }
    }
}
