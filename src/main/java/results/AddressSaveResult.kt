package results

import errors.ValidationError

/** The outcome of saving an address into a booking: kept, or refused with its error. */
sealed class AddressSaveResult {
    object Success : AddressSaveResult()

    data class Error(val error: ValidationError) : AddressSaveResult()
}
