package app.actions

import profile.UserProfileHost
import profile.UserProfileRouter

/**
 * Bound no-argument reference to UserProfileRouter.goToFenvoLia on a
 * UserProfileHost.
 */
class GoToFenvoLiaRef(private val receiver: UserProfileHost) : () -> Unit {

    override fun invoke() = (receiver as UserProfileRouter).goToFenvoLia()
}
