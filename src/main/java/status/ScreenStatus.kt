package status

/** The state of a screen's load under the name the address pieces use; see [com.belronex.passengerapp.presentation.base.PageState]. */
typealias ScreenStatus = com.belronex.passengerapp.presentation.base.PageState
