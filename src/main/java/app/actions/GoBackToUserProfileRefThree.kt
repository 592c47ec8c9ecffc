/*
 * Plain callback with identity equality that returns the host's UserProfileRouter to the profile.
 */
package app.actions

import profile.UserProfileHost
import profile.UserProfileRouter

class GoBackToUserProfileRefThree(private val receiver: UserProfileHost) : () -> Unit {
    override fun invoke() {
        (this.receiver as UserProfileRouter).goBackToUserProfile()
    }
}
