/*
 * Builds the package's text-entry composables: a field with a suggestion dropdown, an outlined
 * field with an error message, and a bordered basic field. SuggestionField wraps InputField,
 * records the size it is laid out at, and sizes a non-focusable dropdown menu to that width.
 * Choosing a suggestion goes back through the same onValueChange as typing, so the caller decides
 * what happens next, including emptying the list to close the menu. None of the fields holds its
 * own text: the caller owns value and gets every edit through onValueChange. Colors, shapes and
 * sizes come from PassengerTheme and AppDimens, and isError swaps in the error palette.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties
import app.theme.AppDimens
import app.theme.PassengerTheme
import com.belronex.taxis1010.R
import kotlinx.coroutines.launch

/**
 * Text field with a dropdown of suggestions shown below it while the list is not empty.
 * The dropdown takes the width of the field and at most a third of the view height.
 */
@Composable
fun SuggestionField(
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    suggestions: List<String>,
    modifier: Modifier = Modifier,
    onClear: (() -> Unit)? = null,
    textFieldModifier: Modifier = Modifier,
    singleLine: Boolean = false,
    isError: Boolean = false,
    enabled: Boolean = true,
    focusRequester: FocusRequester = FocusRequester(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onDismissRequest: () -> Unit = {},
) {
    // Holds the field's pixel size from its latest layout. It starts at Size.Zero, so on the first
    // composition the menu gets a width of 0 dp until onGloballyPositioned writes a real size and
    // causes a recomposition.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }

    Column(modifier = modifier) {
        // The caller's modifier goes to the Column, while textFieldModifier goes to the field with
        // a size callback appended. Every relayout of the field updates textFieldSize, so the menu
        // width follows the field's width.
        InputField(
            value = value,
            hint = hint,
            onValueChange = { onValueChange(it) },
            modifier = textFieldModifier.onGloballyPositioned { coordinates ->
                textFieldSize = coordinates.size.toSize()
            },
            onClear = onClear,
            singleLine = singleLine,
            isError = isError,
            enabled = enabled,
            focusRequester = focusRequester,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
        )

        // Whether the menu is open depends only on the suggestions list, and onDismissRequest only
        // notifies the caller. The menu closes only when the caller passes an empty list.
        // focusable = false keeps keyboard focus in the text field, so the user can keep typing
        // while the menu is showing.
        DropdownMenu(
            expanded = suggestions.isNotEmpty(),
            onDismissRequest = onDismissRequest,
            modifier = Modifier
                .width(with(LocalDensity.current) { textFieldSize.width.toDp() })
                .heightIn(max = (LocalView.current.height / 3f).dp)
                .border(1.dp, PassengerTheme.colors.border, RectangleShape)
                .background(PassengerTheme.colors.background),
            properties = PopupProperties(focusable = false),
        ) {
            // A click sends the suggestion text through onValueChange, just as typed input would,
            // and the menu does not close itself. With three suggestions, only indices 0 and 1
            // pass index < 2, so the menu draws two dividers.
            suggestions.forEachIndexed { index, suggestion ->
                DropdownMenuItem(onClick = { onValueChange(suggestion) }) {
                    Text(text = suggestion)
                }
                // Separator between items, none after the last one
                if (index < suggestions.size - 1) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = PassengerTheme.colors.border,
                    )
                }
            }
        }
    }
}

/**
 * Outlined text field with the hint as its label, a warning icon while in error
 * and an optional error message below it.
 */
@Composable
fun OutlinedInputField(
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    isError: Boolean = false,
    errorMessage: String? = null,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // The caller's modifier sizes the Column, and the text field fills its width.
    Column(modifier = modifier) {
        // The label shows the hint on one ellipsized line. The trailing icon slot is always
        // supplied but draws nothing unless isError is true.
        OutlinedTextField(
            value = value,
            onValueChange = { onValueChange(it) },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            label = {
                Text(
                    text = hint,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            },
            trailingIcon = {
                if (isError) {
                    // The "error" description gives screen readers a label for the warning icon.
                    Icon(
                        imageVector = Icons.Filled.Warning,
                        contentDescription = "error",
                        tint = PassengerTheme.colors.error,
                    )
                }
            },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = PassengerTheme.colors.textPrimary,
                backgroundColor = PassengerTheme.colors.inputBackground,
            ),
        )
        // The message appears only when isError is true and errorMessage has non-whitespace text.
        // The smart cast makes message a non-null String inside the block. AnimatedContent
        // animates a change from one message to another while the block is shown; when the
        // condition turns false the block is removed without animation.
        if (isError && !errorMessage.isNullOrBlank()) {
            AnimatedContent(targetState = errorMessage, label = "") { message ->
                Text(text = message, color = PassengerTheme.colors.error)
            }
        }
        // The spacer is added whether or not a message is showing, so the gap below the field
        // stays the same and only the message's own height shifts the layout.
        Spacer(modifier = Modifier.height(AppDimens.errorSpacing))
    }
}

/**
 * Bordered text field with a hint, a clear button or a custom trailing icon.
 * The field is scrolled into view when it gains focus.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InputField(
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onClear: (() -> Unit)? = null,
    singleLine: Boolean = false,
    isError: Boolean = false,
    enabled: Boolean = true,
    showTrailingIcon: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    backgroundColor: Color = PassengerTheme.colors.background,
    focusRequester: FocusRequester = FocusRequester(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // Each of the five styling values below picks its error variant when isError is true. In the
    // error state the icon takes the normal hint color rather than an error color.
    val fieldBackgroundColor = if (!isError) {
        backgroundColor
    } else {
        PassengerTheme.colors.errorBackground
    }
    val borderColor = if (!isError) {
        PassengerTheme.colors.border
    } else {
        PassengerTheme.colors.error
    }
    val cursorBrush = if (!isError) {
        SolidColor(MaterialTheme.colors.primary)
    } else {
        SolidColor(PassengerTheme.colors.error)
    }
    val hintColor = if (!isError) {
        PassengerTheme.colors.hint
    } else {
        PassengerTheme.colors.errorHint
    }
    val iconColor = if (!isError) {
        PassengerTheme.colors.icon
    } else {
        PassengerTheme.colors.hint
    }

    // Both values are remembered across recompositions. The scope is needed because bringIntoView
    // is a suspend function and cannot run from the focus callback directly.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    val shape = PassengerTheme.shapes.small

    // The border is drawn around the caller's modifier chain. focusRequester is attached here, so
    // a caller can focus this field by calling requestFocus on a requester it passed in.
    // bringIntoViewRequester has to come before onFocusChanged in the chain so the callback has a
    // target to scroll to.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .border(1.dp, borderColor, shape)
            .focusRequester(focusRequester)
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusChanged {
                // Only gaining focus starts a scroll. Focus-change events that report the field as
                // unfocused, such as losing focus, are ignored.
                if (it.isFocused) {
                    // The coroutine runs in the composition's scope, so it is cancelled if the
                    // field leaves the composition.
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                }
            },
        enabled = enabled,
        readOnly = false,
        textStyle = PassengerTheme.typography.body.copy(color = PassengerTheme.colors.textPrimary),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .background(fieldBackgroundColor, PassengerTheme.shapes.small)
                    .padding(
                        horizontal = AppDimens.fieldPaddingHorizontal,
                        vertical = AppDimens.fieldPaddingVertical,
                    )
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Hint while the field is empty, then the editable text
                val textContent: @Composable () -> Unit = {
                    if (value.isEmpty()) {
                        // The hint is drawn in the same Box as innerTextField, so the two overlap
                        // and the cursor sits over the hint. For a single-line field the hint is
                        // cut to one ellipsized line; otherwise it wraps freely.
                        Text(
                            text = hint,
                            color = hintColor,
                            maxLines = if (singleLine) 1 else Int.MAX_VALUE,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    innerTextField()
                }
                // Giving the text Box weight 1f lets the text take all the width the trailing icon
                // does not use.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier.weight(1f)) {
                        textContent()
                    }
                    // showTrailingIcon takes priority, and if trailingIcon is null nothing is
                    // drawn. Otherwise the clear button appears only when onClear is set, the
                    // field is enabled and value is not empty. For example, value "abc" shows the
                    // button and value "" hides it.
                    if (showTrailingIcon) {
                        trailingIcon?.invoke()
                    } else if (onClear != null && value.isNotEmpty() && enabled) {
                        // The clear button is announced as a button and uses an unbounded ripple
                        // with a fixed radius, so the effect can extend past the icon. It only
                        // calls onClear, so the caller must reset value for the field to empty.
                        Box(
                            modifier = Modifier
                                .padding(start = AppDimens.clearButtonPadding)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(
                                        bounded = false,
                                        radius = AppDimens.clearRippleRadius,
                                    ),
                                    role = Role.Button,
                                    onClick = onClear,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // A null description leaves the icon unlabeled for screen readers, and
                            // its tint follows iconColor, which changes with the error state.
                            Icon(
                                painter = painterResource(R.drawable.ic_clear),
                                contentDescription = null,
                                modifier = Modifier.size(AppDimens.clearIconSize),
                                tint = iconColor,
                            )
                        }
                    }
                }
            }
        },
    )
}
