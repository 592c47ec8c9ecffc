/*
 * Hosts the card-details Compose screen inside a fragment. onCreateView builds a ComposeView bound
 * to the view model, and onResume asks that view model to refresh. Subclasses supply only the
 * concrete view model class.
 */
package carddetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belronex.passengerapp.presentation.base.BaseFragment

abstract class BaseCardDetailsFragment<T : CardDetailsViewModel>(
    viewModelClass: Class<T>
) : BaseFragment<T>(viewModelClass) {
    override fun isComposeScreen(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                CardDetailsScreen(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so refresh repeats after the user returns
        // from other screens.
        viewModel.refresh()
    }
}
