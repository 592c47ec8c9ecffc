package app.username

/** The account details under the package that some callers import. */
typealias UserAccountDetails = app.user.UserAccountDetails
