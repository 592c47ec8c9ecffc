package di.factories;

import language.LanguageSupportImpl;

public final class BookingFactories implements mz.d_2 {
    /**
     * Throws on a null argument. Otherwise returns a new instance on every call.
     */
    public static LanguageSupportImpl createBookingHelper(SupportHelper bookingParsingHelper) {
        bookingParsingHelper.getClass();
        return new LanguageSupportImpl();
    }
}
