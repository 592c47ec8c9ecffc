/*
 * Builds the history prebooking details screen in Compose. The stateful entry observes eight
 * LiveData values from the view model and passes plain values to a stateless content function. The
 * content gives a toolbar the progress, success and error flags and the screen state. Inside the
 * toolbar it draws a scrolling column of the loading, error and loaded messages, with the action
 * buttons aligned to the bottom.
 */
package prebooking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.belronex.taxis1010.R
import details.HistoryPrebookingDetailsUiModel
import buttons.ActionButtonModel
import uistate.ScreenState
import app.theme.PassengerTheme
import app.ui.components.AppToolbar

@Composable
fun HistoryPrebookingDetailsScreen(
    viewModel: HistoryPrebookingDetailsViewModel
) {
    // Each default applies until its LiveData first emits: hidden flags, an empty state and model,
    // and buttons with blank text and an empty action.
    val isProgressDialogVisible by viewModel.progressDialogVisible.observeAsState(false)
    val isSuccessMessageVisible by viewModel.successMessageVisible.observeAsState(false)
    val isErrorMessageVisible by viewModel.errorMessageVisible.observeAsState(false)
    val screenState by viewModel.screenState.observeAsState(ScreenState())
    val uiModel by viewModel.uiModel.observeAsState(HistoryPrebookingDetailsUiModel())
    val primaryButtonModel by viewModel.primaryButtonModel.observeAsState(ActionButtonModel("") {})
    val secondaryButtonModel by viewModel.secondaryButtonModel.observeAsState(ActionButtonModel("") {})
    val editButtonModel by viewModel.editButtonModel.observeAsState(ActionButtonModel("") {})

    PassengerTheme {
        HistoryPrebookingDetailsContent(
            isProgressDialogVisible = isProgressDialogVisible,
            isSuccessMessageVisible = isSuccessMessageVisible,
            isErrorMessageVisible = isErrorMessageVisible,
            screenState = screenState,
            uiModel = uiModel,
            primaryButtonModel = primaryButtonModel,
            secondaryButtonModel = secondaryButtonModel,
            editButtonModel = editButtonModel
        )
    }
}

/**
 * Takes only plain values, so it can be drawn without a view model. The edit button defaults to
 * blank text with no action.
 */
@Composable
fun HistoryPrebookingDetailsContent(
    isProgressDialogVisible: Boolean,
    isSuccessMessageVisible: Boolean,
    isErrorMessageVisible: Boolean,
    screenState: ScreenState,
    uiModel: HistoryPrebookingDetailsUiModel,
    primaryButtonModel: ActionButtonModel,
    secondaryButtonModel: ActionButtonModel,
    editButtonModel: ActionButtonModel = ActionButtonModel("") {}
) {
    AppToolbar(
        isProgressDialogVisible = isProgressDialogVisible,
        isSuccessMessageVisible = isSuccessMessageVisible,
        isErrorMessageVisible = isErrorMessageVisible,
        screenState = screenState
    ) { paddingValues ->
        val messageHelperPadding = dimensionResource(id = R.dimen.m_start_end_padding)
        Box(modifier = Modifier.fillMaxSize()) {
            // Horizontal padding comes from a dimension resource. Vertical padding comes from the
            // toolbar's content padding, so the column starts below the bar.
            Column(
                modifier = Modifier
                    .padding(
                        start = messageHelperPadding,
                        end = messageHelperPadding,
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    )
                    .verticalScroll(rememberScrollState())
            ) {
                // All three message composables are called on every pass, each with its own field
                // from uiModel, in this fixed order.
                LoadingStateMessage(uiModel.loadingStateMessage)
                ErrorStateMessage(uiModel.errorStateMessage)
                LoadedStateMessage(uiModel.loadedStateMessage)
            }
            // Declared after the column inside the Box, so the buttons are drawn over the
            // scrolling content at the bottom edge.
            PrebookingDetailsButtons(
                modifier = Modifier.align(Alignment.BottomCenter),
                primaryButtonModel = primaryButtonModel,
                secondaryButtonModel = secondaryButtonModel,
                editButtonModel = editButtonModel
            )
        }
    }
}
