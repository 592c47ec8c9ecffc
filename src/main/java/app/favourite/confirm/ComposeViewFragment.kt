/*
 * Hosts the favourite-name screen in a fragment. The view it creates is a ComposeView that draws
 * FavouriteNameScreen with the fragment's view model, and each resume asks that view model to
 * refresh.
 */
package app.favourite.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belronex.passengerapp.presentation.base.BaseFragment

abstract class ComposeViewFragment<T : ConfirmFavouriteViewModel>(viewModelClass: Class<T>) : BaseFragment<T>(viewModelClass) {

    /**
     * Returns the activity window's content root, or null when the fragment has no activity yet.
     */
    fun findContentView(): View? {
        return activity?.window?.decorView?.findViewById(android.R.id.content)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                FavouriteNameScreen(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
