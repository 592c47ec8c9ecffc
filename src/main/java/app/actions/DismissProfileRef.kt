/*
 * Adapts the profile router's dismissProfile into a plain no-argument callback.
 */
package app.actions

import profile.UserProfileHost
import profile.UserProfileRouter

class DismissProfileRef(private val host: UserProfileHost) : () -> Unit {
    override fun invoke() {
        (host as UserProfileRouter).dismissProfile()
    }
}
