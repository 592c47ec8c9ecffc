package booking

/** What the booking screen is asked to do with its UI. */
sealed class BookingUiAction {
    /** The addresses the sheet's step set are shown: the map follows them again. */
    object ShowResult : BookingUiAction()
}
