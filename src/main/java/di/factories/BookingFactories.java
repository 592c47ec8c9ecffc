/*
 * Builds a fresh LanguageSupportImpl after a getClass call that throws NullPointerException on a
 * null argument.
 */
package di.factories;

import languagesupport.LanguageSupportImpl;

public final class BookingFactories {
    public static LanguageSupportImpl createBookingHelper(SupportHelper bookingParsingHelper) {
        bookingParsingHelper.getClass();
        return new LanguageSupportImpl();
    }
}
