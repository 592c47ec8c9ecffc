package app.page

/** The state of the booking sheet's page; see [app.sheet.BottomSheetState]. */
typealias PageState = app.sheet.BottomSheetState
