/*
 * Callback that casts the user-profile host to UserProfileRouter and navigates back to the user
 * profile.
 */
package app.actions

import userprofile.UserProfileHost
import userprofile.UserProfileRouter

@Suppress("FunctionName")
class GoBackToUserProfileHandler(
    private val receiver: UserProfileHost
) : Function0<Unit> {

    override operator fun invoke() {
        val host: UserProfileRouter = this.receiver as UserProfileRouter
        host.goBackToUserProfile()
    }
}
