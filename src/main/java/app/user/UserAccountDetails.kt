package app.user

/**
 * The account details that the profile's screens edit and send back: names, email and
 * communication language.
 */
data class UserAccountDetails(
    var firstName: String,
    var lastName: String,
    var email: String,
    var communicationLanguage: String?,
)
