package oq

/**
 * The offer's dialog that asks to pay the booking with Google Pay: [onAccept] pays with it, [onDismiss]
 * declines, [onShown] tells that it is on screen, [onCancel] that it was closed from outside, and
 * [onClosed] runs once it is gone, whichever way.
 */
class BookingRequestDialog(
    val onAccept: () -> Unit,
    val onDismiss: () -> Unit,
    val onShown: () -> Unit,
    val onCancel: () -> Unit,
    val onClosed: () -> Unit,
)
