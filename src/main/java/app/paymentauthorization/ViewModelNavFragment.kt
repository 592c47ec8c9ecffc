package app.paymentauthorization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.theme.PassengerTheme
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.belronex.taxis1010.R
import components.LoadingIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.DismissNavigation
import navigation.NavigationSource

/**
 * A payment authorization page: its title and subtitle over a progress indicator while the view
 * model, handed the payment method and the client secret of the navigation arguments, polls the
 * booking each [POLL_MILLIS] while the page is resumed. Its errors are dialogs whose dismissal goes
 * to the view model; its dismissal goes back.
 */
abstract class ViewModelNavFragment<T : PaymentAuthorizationViewModel>(modelClass: Class<T>) : BaseFragment<T>(modelClass) {

    open fun title(): String? = null

    open fun subtitle(): String? = null

    private var polling: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.paymentMethodId = arguments?.getString("paymentMethodId")
        viewModel.authorizationClientSecret = arguments?.getString("authorizationClientSecret")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                PassengerTheme {
                    Column(Modifier.fillMaxWidth().padding(24.dp), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
                        title()?.let { Text(it) }
                        subtitle()?.let { Text(it) }
                        LoadingIndicator()
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        followEvents(viewModel)
    }

    override fun onResume() {
        super.onResume()
        polling = poll(viewModel)
    }

    override fun onPause() {
        polling?.cancel()
        super.onPause()
    }

    companion object {
        const val POLL_MILLIS = 1000L
    }
}

/** Shows [viewModel]'s errors as dialogs whose dismissal goes to it, and goes back on its dismissal. */
fun Fragment.followEvents(viewModel: PaymentAuthorizationViewModel) {
    viewModel.errorEvents.observe(viewLifecycleOwner) { event ->
        val preAuth = event.getContentIfNotHandled()?.let { it is NavigationSource } ?: return@observe
        AlertDialog.Builder(requireContext())
            .setMessage(if (preAuth) R.string.payment_authorization_refused else R.string.generic_error_message)
            .setPositiveButton(R.string.generic_menu_ok) { _, _ -> if (preAuth) viewModel.onPreAuthErrorDismissed() else viewModel.onErrorDismissed() }
            .setCancelable(false)
            .show()
    }
    viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
        if (event.getContentIfNotHandled() is DismissNavigation) findNavController().popBackStack()
    }
}

/** Has [viewModel] read the booking again each [ViewModelNavFragment.POLL_MILLIS] until the job is cancelled. */
fun Fragment.poll(viewModel: PaymentAuthorizationViewModel): Job = lifecycleScope.launch(Dispatchers.Default) {
    while (true) {
        withContext(Dispatchers.Main) { viewModel.refresh() }
        delay(ViewModelNavFragment.POLL_MILLIS)
    }
}
