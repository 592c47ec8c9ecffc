package result

/** The outcome of an action on a booking: done, or refused with the backend's error. */
sealed class BookingResult {
    data object Success : BookingResult()

    data class Error(val validationError: Refusal?) : BookingResult()

    /** The backend's refusal: its code, message and the id of the error. */
    data class Refusal(val code: String?, val message: String?, val id: String?)
}
