/*
 * Composable that draws the prebooking button inside an animated visibility block, as a row
 * holding a fixed spacer followed by an action button. The button label depends on edit mode, and
 * a click runs the caller's onClick callback directly.
 */
package app.booking.offer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.components.ActionButton
import com.belronex.taxis1010.R
import app.theme.AppTheme
import app.theme.Dimens
import ir.ActionButtonModel

@Composable
fun AnimatedVisibilityScope.PrebookingButtonAnimatedContent(
    isEditMode: Boolean,
    onClick: () -> Unit
) {
    Row {
        // Leading spacer puts a fixed gap before the button inside the row.
        Spacer(Modifier.width(Dimens.prebookingButtonSpacing))
        // Button fills the row's height but wraps its width to the label; isEditMode true picks
        // the edit label, false the later label; the theme's button style is kept with font size
        // forced to 16sp, and the label may wrap onto at most two lines.
        ActionButton(
                Modifier.fillMaxHeight().wrapContentWidth(),
                ActionButtonModel(
                        stringResource(
                                if (isEditMode) R.string.offer_screen_prebooking_edit_button
                                else R.string.offer_screen_prebooking_later_button),
                        action = onClick),
                textStyle = AppTheme.typography.button.copy(fontSize = 16.sp),
                maxLines = 2,
                textModifier = Modifier.padding(horizontal = Dimens.prebookingButtonTextPadding).wrapContentWidth())
    }
}
