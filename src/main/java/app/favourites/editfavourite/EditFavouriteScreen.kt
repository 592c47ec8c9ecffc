/*
 * Renders the edit-favourite form from view-model state. EditFavouriteScreen reads the screen
 * state, two field states and the button model. It passes them as plain values through a scaffold
 * to a padded column holding an origin input, a destination select field and a full-width action
 * button. Only the top composable touches the view model, so the scaffold and the fields can be
 * composed with fixed values.
 */
package app.favourites.editfavourite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

import app.ui.components.ActionButton
import app.ui.components.FormInputField
import app.ui.components.FormSelectField
import app.ui.components.PolyWalkScaffold
import app.theme.AppDimens
import app.theme.PassengerAppThemeColors
import ir.ActionButtonModel
import ir.ContentField
import ir.ScreenState

@Composable
fun EditFavouriteScreen(
    viewModel: EditFavouriteViewModel
) {
    // observeAsState needs a starting value, so a default ScreenState is shown until the LiveData
    // emits.
    val scaffoldState by viewModel.screenState.observeAsState(ScreenState())
    // Unlike the screen state and button model, both fields are delegated directly with by,
    // without observeAsState or a starting value.
    val fieldOriginState by viewModel.originField
    val fieldDestinationState by viewModel.destinationField
    // Until the button LiveData emits, a placeholder button with an empty label and the no-op
    // EmptyAction is shown.
    val buttonModelState by viewModel.buttonModel.observeAsState(ActionButtonModel("", onClick = EmptyAction))
    EditFavouriteScaffold(
        scaffoldState,
        fieldOriginState,
        fieldDestinationState,
        buttonModelState
    )
}

/**
 * The scaffold scrolls, cannot be dragged and is not full screen; its content is the field column.
 */
@Composable
fun EditFavouriteScaffold(
    scaffoldState: ScreenState,
    fieldOriginState: ContentField,
    fieldDestinationState: ContentField,
    buttonModelState: ActionButtonModel
) = PolyWalkScaffold(
    screenState = scaffoldState,
    isScrollable = true,
    canDrag = false,
    isFullScreen = false,
    content = {
        EditFavouriteFields(
            fieldOriginState,
            fieldDestinationState,
            buttonModelState
        )
    }
)

/**
 * Padding is applied at start, end and bottom only, so the top edge gets none.
 */
@Composable
internal fun EditFavouriteFields(
    fieldOriginState: ContentField,
    fieldDestinationState: ContentField,
    buttonModelState: ActionButtonModel
) = Column(
    modifier = Modifier
        .padding(
            start = AppDimens.screenPadding,
            bottom = AppDimens.screenPadding,
            end = AppDimens.screenPadding
        ),
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement.Top
) {
    // The origin field is an editable input and gets its own FocusRequester pair.
    FormInputField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = AppDimens.itemSpacing
            ),
        enabled = true,
        contentField = fieldOriginState,
        focusRequester = FocusRequester(),
        nextFocusRequester = FocusRequester()
    )
    // The destination uses a select field, which takes no focus requesters.
    FormSelectField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = AppDimens.itemSpacing
            ),
        enabled = true,
        contentField = fieldDestinationState
    )
    // This adds one more itemSpacing below the destination field's bottom padding, so the button
    // sits two spacings under it.
    Spacer(
        modifier = Modifier
            .height(AppDimens.itemSpacing)
    )
    // Background uses the primary colour; text uses the on-primary colour.
    ActionButton(
        modifier = Modifier
            .fillMaxWidth(),
        model = buttonModelState,
        backgroundColor = PassengerAppThemeColors.current.primary,
        textColor = PassengerAppThemeColors.current.onPrimaryColorColor
    )
}
