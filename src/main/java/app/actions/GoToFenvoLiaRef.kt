package app.actions

import b00.Function0
import c00.FunctionReferenceImpl
import profile.UserProfileHost
import profile.UserProfileRouter

/**
 * Bound no-argument reference to UserProfileRouter.goToFenvoLia on a
 * UserProfileHost.
 */
class GoToFenvoLiaRef(router: UserProfileHost) :
    FunctionReferenceImpl(
        0,
        router,
        UserProfileRouter::class.java,
        "goToFenvoLia",
        "goToFenvoLia()V"
    ),
    Function0 {

    override fun invoke() = (receiver as UserProfileRouter).goToFenvoLia()
}
