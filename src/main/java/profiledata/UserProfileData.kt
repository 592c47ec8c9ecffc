package profiledata

import java.util.Locale

/**
 * What the profile shows of the signed-in passenger.
 */
data class UserProfileData(val user: User) {
    data class User(
        val firstName: String,
        val lastName: String,
        val phoneNumber: String,
        val email: String,
        val communicationLanguage: Locale?,
    )
}
