package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import profile.UserProfileHost
import profile.UserProfileRouter

/**
 * Yet another goBackToUserProfile reference; no arguments.
 */
class GoBackToUserProfileRefFour(router: UserProfileHost) : FunctionReferenceImpl(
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
