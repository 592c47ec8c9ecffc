package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import profile.UserProfileHost
import profile.UserProfileRouter

/**
 * Bound reference to UserProfileRouter.goBackToUserProfile with no arguments and no suspension.
 */
class GoBackToUserProfileRefOne(router: UserProfileHost) : FunctionReferenceImpl(
    0,
    router,
    UserProfileRouter::class.java,
    "goBackToUserProfile",
    "goBackToUserProfile()V",
),
    () -> Unit {
    /**
     * Fails with ClassCastException if the host is not a UserProfileRouter.
     */
    override fun invoke() {
        (this.receiver as UserProfileRouter).goBackToUserProfile()
    }
}
