package app.actions

import profile.UserProfileHost
import profile.UserProfileRouter

/**
 * Bound no-argument reference to UserProfileRouter.goToRenvoNix on a UserProfileHost.
 */
class GoToRenvoNixRef(private val receiver: UserProfileHost) : () -> Unit {

    override fun invoke() = (receiver as UserProfileRouter).goToRenvoNix()
}
