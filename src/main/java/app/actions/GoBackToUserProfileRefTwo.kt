/*
 * Forwards each call to goBackToUserProfile on the host cast to UserProfileRouter.
 */
package app.actions

import profile.UserProfileHost
import profile.UserProfileRouter

class GoBackToUserProfileRefTwo(private val receiver: UserProfileHost) : () -> Unit {
    override fun invoke() {
        (this.receiver as UserProfileRouter).goBackToUserProfile()
    }
}
