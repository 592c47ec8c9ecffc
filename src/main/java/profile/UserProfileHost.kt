package profile

/**
 * Hosts the profile's screens; their references cast it to [UserProfileRouter].
 */
interface UserProfileHost

/**
 * Moves between the profile's screens.
 */
interface UserProfileRouter {
    fun goToRenvoNix()

    fun goToUserEmailEntry()

    fun goToFenvoLia()

    fun goBackToUserProfile()

    fun dismissProfile()
}
