package models

/** A title bar's state under the package that some screens import. */
typealias ScreenState = screenstate.ScreenState
