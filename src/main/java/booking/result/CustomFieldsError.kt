package booking.result

import navigation.NavigationTarget

/** The booking's custom fields were refused: the dialog that asks for them again. */
object CustomFieldsError : NavigationTarget
