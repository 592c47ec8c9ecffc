package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import profile.UserProfileHost
import profile.UserProfileRouter

/**
 * Another reference to the same goBackToUserProfile target, taking no arguments.
 */
class GoBackToUserProfileRefThree(router: UserProfileHost) : FunctionReferenceImpl(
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
