/*
 * Turns the confirm-favourite view model's LiveData into Compose state and passes it to a
 * stateless field composable that builds the toolbar and form. Callback objects wrap the view
 * model: name edits are handed to OnFavouriteNameChanged, the dismiss button runs RetryAction, and
 * the toolbar's save action hides the keyboard and gives the current name to
 * OnFavouriteNameSubmitted.
 */
package app.favourite.confirm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.ui.components.AppToolbar
import com.belronex.taxis1010.R
import app.theme.PassengerTheme
import app.toolbar.NavigationButton
import ir.ScreenState
import lr.ActionButton

@Composable
fun FavouriteNameScreen(viewModel: ConfirmFavouriteViewModel) {
    // Each default is shown until its LiveData holds a value. The error flag starts true, but
    // errorText starts null, so no error text reaches the form until one is posted.
    val title by viewModel.titleLiveData.observeAsState("")
    val isToolbarVisible by viewModel.isVisibleLiveData.observeAsState(false)
    val isVisible by viewModel.isCustomLiveData.observeAsState(false)
    val focusable by viewModel.isFocusedLiveData.observeAsState(false)
    val isEditable by viewModel.isEditableLiveData.observeAsState(true)
    val isSaveEnabled by viewModel.isSaveEnabledLiveData.observeAsState(false)
    val name by viewModel.displayNameLiveData.observeAsState("")
    val hint by viewModel.descriptionLiveData.observeAsState("")
    val isNameErrorShown by viewModel.isNameErrorShownLiveData.observeAsState(true)
    val errorText by viewModel.nameErrorLiveData.observeAsState()

    PassengerTheme.ProvideTheme {
        FavouriteNameField(
            title,
            isToolbarVisible,
            isVisible,
            focusable,
            isEditable,
            isSaveEnabled,
            name,
            hint,
            isNameErrorShown,
            errorText,
            RetryAction(viewModel),
            OnFavouriteNameChanged(viewModel),
            OnFavouriteNameSubmitted(viewModel)
        )
    }

}

@Composable
fun FavouriteNameField(
    title: String,
    isToolbarVisible: Boolean,
    isVisible: Boolean,
    focusable: Boolean,
    isEditable: Boolean,
    isSaveEnabled: Boolean,
    nameText: String,
    hintText: String,
    isNameErrorShown: Boolean,
    errorText: String?,
    onDismiss: () -> Unit,
    onNameChange: (String) -> Unit,
    onSave: (String) ->Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Holds the form's copy of the name. It is keyed on nameText, so when the view model posts a
    // new display name the remembered state is replaced and any typed text is reset to it.
    var nameState = remember(nameText) { mutableStateOf(nameText) }
    val dismissIcon = NavigationButton(R.drawable.ic_arrow_left, onClick = onDismiss)
    // The action reads nameState only when clicked, so a save uses whatever the form last wrote
    // into it, not nameText. It is rebuilt whenever one of its keys changes, including a new
    // onSave instance.
    val saveAction = remember(keyboardController, onSave, nameState) { SaveFavouriteAction(keyboardController, onSave, nameState) }
    val labelSave = stringResource(id = R.string.generic_save)
    // OnFavouriteNameChanged sets isSaveEnabled for a valid custom name.
    val screenState = ScreenState(title, navigationButton = dismissIcon, action = ActionButton(labelSave, saveAction, isSaveEnabled))
    AppToolbar(isFirst = focusable, isSecond = isToolbarVisible, isThird = false, toolbar = screenState, content = {
        FavouriteFormContent(hintText, onNameChange, nameState, errorText.takeIf { isNameErrorShown }, isEditable, isVisible)
    })
}
