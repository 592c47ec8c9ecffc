/*
 * Holds composable lambdas for payment card rows. One is a trailing chevron icon. The other two
 * build one fixed CardItem that carries an error message and pass it to CardViewRenderer, once as
 * an action item and once as a message item at index 0.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.belronex.taxis1010.R
import paymentmethodlist.TripViewStateData
import app.theme.LocalPassengerColors
import lr.CardIcon
import lr.CardItem

object CardComposables {

    /**
     * The caller's modifier comes first and padding_xxsmall is appended with then. The tint reads
     * the current LocalPassengerColors accent, so this must run inside a theme that provides it.
     */
    val cardIcon: @Composable (Modifier) -> Unit = { mod ->
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = mod.then(Modifier.padding(dimensionResource(R.dimen.padding_xxsmall))),
            tint = LocalPassengerColors.current.accent
        )
    }

    /**
     * Passes isEditable true and a non-null error string to renderActionItem, so this shows how
     * that renderer draws an editable card with an error.
     */
    val missingDataCardContent: @Composable () -> Unit = {
        CardViewRenderer.renderActionItem(
            tripViewState = TripViewStateData(
                viewData = CardItem(
                    id = "id",
                    title = "text",
                    contentDescription = "content description",
                    icon = CardIcon(
                        res = R.drawable.ic_card_amex
                    ),
                    clickEvents = {},
                    error = "this Card has missing data - please update"
                ),
                isEditable = true
            )
        )
    }

    /**
     * Uses the same CardItem as above but sends it through renderMessageItem at index 0.
     */
    val missingDataCardRowContent: @Composable () -> Unit = {
        CardViewRenderer.renderMessageItem(
            tripViewState = TripViewStateData(
                viewData = CardItem(
                    id = "id",
                    title = "text",
                    contentDescription = "content description",
                    icon = CardIcon(
                        res = R.drawable.ic_card_amex
                    ),
                    clickEvents = {},
                    error = "this Card has missing data - please update"
                ),
                isEditable = true
            ),
            index = 0
        )
    }
}
