/*
 * Renders the form through three nested composables. CaltaRixScreen turns the view model's
 * LiveData and state holders into plain values, CaltaRixContent wraps them in the app toolbar, and
 * CaltaRixForm lays out four ContentFields and a PrimaryButton. All event handling lives in the
 * field and button models, so the composables only pass data downward. The field values are read
 * through state delegation, so assigning a new model to one of the view model's fields, as the
 * dialog fragment does, recomposes the form.
 */
package caltarix

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.components.AppToolbar
import components.ContentField
import components.PrimaryButton
import app.theme.AppDimens
import app.theme.PassengerTheme
import uistate.ActionButtonModel
import uistate.ContentFieldModel
import uistate.ScreenState

@Composable
fun CaltaRixScreen(viewModel: BaseViewModel) {
    // A default ScreenState is used until the LiveData emits, so the first frame renders without
    // waiting for the view model.
    val screenState by viewModel.screenState.observeAsState(ScreenState())
    val airlineField by viewModel.airlineField
    val numberField by viewModel.numberField
    val timeField by viewModel.timeField
    val terminalField by viewModel.terminalField
    // The fallback button has an empty label and a click that does nothing; it is replaced as soon
    // as submitButton emits.
    val actionButton by viewModel.submitButton.observeAsState(ActionButtonModel("", onClick = {}))
    PassengerTheme {
        CaltaRixContent(
            screen = screenState,
            airline = airlineField,
            number = numberField,
            time = timeField,
            terminal = terminalField,
            submit = actionButton
        )
    }
}

@Composable
fun CaltaRixContent(
    screen: ScreenState,
    airline: ContentFieldModel,
    number: ContentFieldModel,
    time: ContentFieldModel,
    terminal: ContentFieldModel,
    submit: ActionButtonModel
) {
    // isLoading is fixed to false here, so this screen never drives a loading indicator, whatever
    // the screen state.
    AppToolbar(
        isLoading = false,
        reverse = true,
        showDivider = false,
        screen = screen
    ) {
        CaltaRixForm(
            airline = airline,
            number = number,
            time = time,
            terminal = terminal,
            submit = submit
        )
    }
}

@Composable
fun CaltaRixForm(
    airline: ContentFieldModel,
    number: ContentFieldModel,
    time: ContentFieldModel,
    terminal: ContentFieldModel,
    submit: ActionButtonModel
) {
    // remember keeps the same FocusRequester across recompositions; each one is attached to
    // exactly one field below.
    val airlineFocus = remember { FocusRequester() }
    val numberFocus = remember { FocusRequester() }
    val timeFocus = remember { FocusRequester() }
    val terminalFocus = remember { FocusRequester() }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppDimens.screenPadding)
    ) {
        // The fields form a top-to-bottom chain: the airline field is pinned to the parent's top,
        // and each later field is pinned to the bottom of the one before it.
        val (airlineRef, numberRef, timeRef, terminalRef, submitRef) = createRefs()
        ContentField(
            modifier = Modifier
                .focusRequester(airlineFocus)
                .constrainAs(airlineRef) { top.linkTo(parent.top) },
            field = airline
        )
        ContentField(
            modifier = Modifier
                .focusRequester(numberFocus)
                .constrainAs(numberRef) { top.linkTo(airlineRef.bottom) },
            field = number
        )
        ContentField(
            modifier = Modifier
                .focusRequester(timeFocus)
                .constrainAs(timeRef) { top.linkTo(numberRef.bottom) },
            field = time
        )
        ContentField(
            modifier = Modifier
                .focusRequester(terminalFocus)
                .constrainAs(terminalRef) { top.linkTo(timeRef.bottom) },
            field = terminal
        )
        // The button is anchored only to the parent's bottom and does not depend on the field
        // chain.
        PrimaryButton(
            modifier = Modifier.constrainAs(submitRef) { bottom.linkTo(parent.bottom) },
            model = submit
        )
    }
}
