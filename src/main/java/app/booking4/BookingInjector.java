/*
 * Entry point that the generated component is cast to in order to fill a BookingActivity.
 */
package app.booking4;

import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity;

public interface BookingInjector {

    void injectBookingActivity(BookingActivity bookingActivity);
}
