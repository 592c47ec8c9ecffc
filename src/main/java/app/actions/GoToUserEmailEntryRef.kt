/*
 * Calls goToUserEmailEntry on a UserProfileHost that must also implement UserProfileRouter.
 */
package app.actions

import profile.UserProfileHost
import profile.UserProfileRouter

class GoToUserEmailEntryRef(private val receiver: UserProfileHost) : () -> Unit {

    override fun invoke() = (receiver as UserProfileRouter).goToUserEmailEntry()
}
