package kc

/** The offer showed the dialog that asks to pay the booking with Google Pay. */
object NativePayDialogShownEvent

/** The passenger closed the Google Pay dialog of the offer. */
object NativePayDialogDismissedEvent

/** The offer showed its error dialog. */
object ErrorDialogShownEvent

/** The offer showed the dialog of a booking the backend refused. */
object BookingValidationErrorDialogShownEvent
