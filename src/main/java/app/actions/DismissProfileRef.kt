package app.actions

import c00.i_2
import profile.UserProfileHost
import profile.UserProfileRouter

/**
 * Bound dismissProfile reference; invoking it casts the host, so a host that is not a router
 * throws.
 */
class DismissProfileRef(private val host: UserProfileHost) : i_2(0, host, UserProfileRouter::class.java, "dismissProfile", "dismissProfile()V"), Function0<Any> {
    override fun invoke(): Any {
        (host as UserProfileRouter).dismissProfile()
        return Unit
    }
}
