/*
 * Callback that sends the host, cast to UserProfileRouter, back to the user profile.
 */
package app.actions

import profile.UserProfileHost
import profile.UserProfileRouter

class GoBackToUserProfileRefFour(private val receiver: UserProfileHost) : () -> Unit {
    override fun invoke() {
        (this.receiver as UserProfileRouter).goBackToUserProfile()
    }
}
