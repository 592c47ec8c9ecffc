package placebooking

import app.routing.BookingCompletionHost
import passenger.placebooking.CodeValidationHost

/**
 * Hosts the Pair & Pay screens: the code entry hands on a code of the right form, the pairing
 * info goes on to the code's validation, and either step ends or is dismissed.
 */
interface ReturnBookingHost : CodeValidationHost, BookingCompletionHost {
    suspend fun goToFinalization(pairingCode: String)
}
