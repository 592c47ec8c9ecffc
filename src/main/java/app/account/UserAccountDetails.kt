package app.account

/** The account details under the package that some callers import. */
typealias UserAccountDetails = app.user.UserAccountDetails
