package oq

/** The general error dialog, under the name the Google Pay step uses. */
typealias GenericError = navigation.GenericErrorTarget
