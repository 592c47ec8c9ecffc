/*
 * Gives each prebooking status badge its word and colour. Every badge is a singleton object that
 * passes a string resource and a composable lambda picking a theme colour. Padding and caption
 * style are shared by all badges, so only the word and colour tell them apart. The text, colour
 * and style are all read through composable functions, so they can only be called inside a
 * composition.
 */
package badges

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.PassengerTheme
import com.belronex.taxis1010.R
import theme.AppTypography

/** A prebooking status's badge: its word, in a colour that tells the status apart. */
sealed class BadgeStyle(@StringRes private val text: Int, private val colour: @Composable () -> Color) {
    /**
     * Built once when each object is created and the same for every badge.
     */
    val modifier: Modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)

    @Composable
    fun text(): String = stringResource(text)

    @Composable
    fun color(): Color = colour()

    @Composable
    fun textStyle(): TextStyle = AppTypography.regular.caption
}

/**
 * The colour is a lambda, so the theme is read each time color() is called in a composition, not
 * when the object is created.
 */
object PendingBadge : BadgeStyle(R.string.prebook_status_pending, { PassengerTheme.colors.textSecondary })
object ConfirmedBadge : BadgeStyle(R.string.prebook_status_confirmed, { PassengerTheme.colors.primary })
object DispatchedBadge : BadgeStyle(R.string.prebook_status_dispatched, { PassengerTheme.colors.accent })
object CancelledBadge : BadgeStyle(R.string.prebook_status_cancelled, { PassengerTheme.colors.error })
object CompletedBadge : BadgeStyle(R.string.prebook_status_completed, { PassengerTheme.colors.textPrimary })
object ExpiredBadge : BadgeStyle(R.string.prebook_status_expired, { PassengerTheme.colors.hint })
