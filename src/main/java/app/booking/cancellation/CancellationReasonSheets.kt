/*
 * Gives ride states their cancellation-reason sheets: the reason list is an alias of the shared
 * list fragment, and the typed-reason sheet is built in Compose. The typed sheet reads the view
 * model's reasonText flow and sends each edit back through onReasonChanged. The view model loads
 * once the view exists and refreshes on every resume.
 */
package app.booking.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import button.ActionButtonState
import cancellationreason.CancellationReasonFragment
import cancellationreason.CustomCancellationReasonBaseViewModel
import com.belronex.passengerapp.presentation.base.BaseBottomSheetFragment
import com.belronex.taxis1010.R
import components.ActionButton
import theme.AppTheme
import theme.Dimens

/** The reason list sheet of a ride state: the list dialog of the cancellation reasons. */
typealias BaseCancellationReasonListBottomSheetFragment<T> = CancellationReasonFragment<T>

/**
 * The typed-reason sheet of a ride state: a text field and a submit button, which a blank text
 * leaves disabled.
 */
abstract class BaseCustomCancellationReasonBottomSheetFragment<T : CustomCancellationReasonBaseViewModel>(
    viewModelClass: Class<T>
) : BaseBottomSheetFragment<T>(viewModelClass) {

    // The sheet's view is a ComposeView built in code, so no layout is inflated.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Collecting as state recomposes the field and the button whenever reasonText
                // emits a new value.
                val text by viewModel.reasonText.collectAsState()
                AppTheme {
                    Column(Modifier.padding(Dimens.screenPadding), verticalArrangement = Arrangement.spacedBy(Dimens.listSpacing)) {
                        Text(stringResource(R.string.cancellation_option_other_text))
                        // The field shows the collected text and hands each edit to the view
                        // model, so what it displays changes only after reasonText emits the
                        // edited text.
                        OutlinedTextField(text, viewModel::onReasonChanged, Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.cancellation_option_description)) })
                        ActionButton(Modifier.fillMaxWidth(),
                            ActionButtonState(stringResource(R.string.generic_menu_submit), text.isNotBlank(), viewModel::submit))
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // load runs once per created view, after the base class's own setup.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // refresh runs on every resume, the first included, so when the sheet first appears it
        // follows load.
        viewModel.refresh()
    }
}
