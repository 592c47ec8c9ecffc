/*
 * Holds three small composables of the address search: a search field, a message for an empty
 * list, and a fixed-height spacer that leaves room for the keyboard. None of them keeps state of
 * its own. The field shows what its ResultState holds and reports edits and clears back through
 * that state's callbacks.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.address.ResultState
import app.theme.AppDimens
import com.belronex.taxis1010.R

/** The address search's text field, with a button that clears it. */
@Composable
fun AddressFields(state: ResultState, modifier: Modifier = Modifier) {
    // The field is controlled: it always shows state.text's current value, so typed text appears
    // only if that value is updated in answer to onTextChanged. The trailing clear icon calls
    // onCleared.
    TextField(
        value = state.text.value,
        onValueChange = state.onTextChanged,
        modifier = modifier,
        label = { Text(state.hint) },
        trailingIcon = { IconButton(onClick = state.onCleared) { Icon(painterResource(R.drawable.ic_clear), stringResource(R.string.address_search_clear)) } },
    )
}

/** An image over a line of text, for a list with nothing in it. */
@Composable
fun EmptyStateMessage(modifier: Modifier, painter: Painter, text: String) {
    // The icon and text are centred across the column's width, inside the theme's padding.
    Column(modifier.padding(AppDimens.padding), horizontalAlignment = Alignment.CenterHorizontally) {
        // A null content description marks the image as decorative, so screen readers speak only
        // the text under it.
        Image(painter, contentDescription = null)
        Text(text)
    }
}

/** Room kept free for the keyboard. */
@Composable
fun KeyboardSpacer(modifier: Modifier) = androidx.compose.foundation.layout.Spacer(modifier.height(240.dp))
