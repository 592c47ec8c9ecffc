package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import profile.UserProfileHost
import profile.UserProfileRouter

/**
 * Same target as the other goBackToUserProfile references; no arguments.
 */
class GoBackToUserProfileRefTwo(router: UserProfileHost) : FunctionReferenceImpl(
    0,
    router,
    UserProfileRouter::class.java,
    "goBackToUserProfile",
    "goBackToUserProfile()V",
),
    () -> Unit {
    /**
     * Fails if the host is not a UserProfileRouter.
     */
    override fun invoke() {
        (this.receiver as UserProfileRouter).goBackToUserProfile()
    }
}
