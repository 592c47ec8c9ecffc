/*
 * Renders the cancellation-reason sheet in Compose. CancellationReasonListScreen watches the view
 * model's reason list and submit-button state, and passes their current values to
 * CancellationReasonList. CancellationReasonList lays out, from top to bottom, a heading, a
 * description, one selectable row per reason and the submit button.
 */
package cancellationreason

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import button.ActionButtonState
import com.belronex.taxis1010.R
import components.ActionButton
import components.SelectableItemRow
import domain.DomainCancellationReasonType
import selection.SelectableItem
import theme.AppTheme
import theme.AppTypography
import theme.Dimens
import theme.LocalAppColors

@Composable
internal fun CancellationReasonListScreen(viewModel: CancellationReasonListViewModel) {
    // Starts as an empty list, so no rows show until rebuildItems first posts a list.
    val reasons by viewModel.reasonsLiveData.observeAsState(listOf())
    // This placeholder, with an empty title and a no-op action, is shown until submitStateLiveData
    // first emits; that happens only after reasonsLiveData posts.
    val bottomBarState by viewModel.submitStateLiveData.observeAsState(
        ActionButtonState(
            title = "",
            onAction = {}
        )
    )
    AppTheme {
        CancellationReasonList(reasons, bottomBarState)
    }
}

@Composable
internal fun CancellationReasonList(
    list: List<SelectableItem<DomainCancellationReasonType>>,
    bottomBarState: ActionButtonState
) {
    Column(modifier = Modifier.padding(Dimens.screenPadding)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.textSpacing)
        ) {
            Text(
                text = stringResource(R.string.elnoVia_dialog_text_cancelConfirmation),
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppColors.current.textPrimary,
                style = AppTypography.headline.medium
            )
            Spacer(modifier = Modifier.height(Dimens.textSpacing))
            Text(
                text = stringResource(R.string.cancellation_option_description),
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppColors.current.textPrimary,
                style = AppTypography.body.medium
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.listSpacing),
            verticalArrangement = Arrangement.spacedBy(Dimens.listSpacing)
        ) {
            // Each row gets its whole item, including the onClick that stores the selection and
            // rebuilds the list. Rows appear in list order, spaced by listSpacing.
            list.forEach { SelectableItemRow(Modifier.fillMaxWidth(), it) }
        }
        // The state comes from SubmitStateMapper, so the button is enabled only while some row is
        // selected.
        ActionButton(Modifier.fillMaxWidth(), bottomBarState)
    }
}
