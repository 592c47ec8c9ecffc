package navigation

import app.validation.ValidationError

/** A dialog that the offer screen opens: what it says and what its buttons do. */
interface NavigationTarget

/** The booking's pickup time was refused. */
class BookingDateErrorTarget(val onDismiss: () -> Unit) : NavigationTarget

/** The passenger holds as many bookings as allowed. */
class BookingCountErrorTarget(val onDismiss: () -> Unit) : NavigationTarget

/** The validation-error dialog: the backend refused the booking for [error]. */
class CouponErrorTarget(val error: ValidationError, val onDismiss: (() -> Unit)? = null) : NavigationTarget

/** No fleet serves the route: retry or leave the offer. */
class FleetUnavailableDialog(val onRetry: () -> Unit, val onDismiss: () -> Unit) : NavigationTarget

/** An error with its [title] and [message] (a general one when null), and a retry when [onRetry] is set. */
class GenericErrorTarget(val title: String? = null, val message: String? = null, val onRetry: (() -> Unit)? = null) : NavigationTarget

/** The fare-change dialog: the fare went up since the offer. */
class PriceChangeDialog(val onConfirm: () -> Unit, val onDismiss: () -> Unit, val onCancel: () -> Unit) : NavigationTarget
