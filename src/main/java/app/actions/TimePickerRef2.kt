package app.actions

/** The booking coordinator's time picker, under the name that the flight info dialog takes it by. */
typealias TimePickerRef2 = GoToTimePickerRefOne
