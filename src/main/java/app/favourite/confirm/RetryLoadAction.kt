/*
 * A function object that, when invoked, reloads the profile through loadProfile using the view
 * model's messenger and RetryRefreshTarget.
 */
package app.favourite.confirm

import com.belronex.passengerapp.presentation.base.loadProfile
import refresh.RetryRefreshTarget

class RetryLoadAction(
    private val viewModel: ConfirmFavouriteViewModel,
) : () -> Unit {

    override fun invoke() {
        loadProfile(viewModel, viewModel.profileRefresher, RetryRefreshTarget)
    }
}
