/*
 * A function object passed to RetryDialogState. Invoking it makes the same loadProfile call with
 * RetryRefreshTarget.
 */
package app.favourite.confirm

import com.belronex.passengerapp.presentation.base.loadProfile
import refresh.RetryRefreshTarget

class RetryRefreshAction(private val viewModel: ConfirmFavouriteViewModel) : () -> Unit {

    override fun invoke() {
        loadProfile(viewModel, viewModel.profileRefresher, RetryRefreshTarget)
    }
}
