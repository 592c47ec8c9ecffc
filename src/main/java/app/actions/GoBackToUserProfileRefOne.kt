/*
 * Navigates back to the user profile; the host must also implement UserProfileRouter.
 */
package app.actions

import profile.UserProfileHost
import profile.UserProfileRouter

class GoBackToUserProfileRefOne(private val receiver: UserProfileHost) : () -> Unit {
    override fun invoke() {
        (this.receiver as UserProfileRouter).goBackToUserProfile()
    }
}
