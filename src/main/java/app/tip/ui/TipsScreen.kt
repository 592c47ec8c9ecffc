/*
 * Draws the default tip screen from three LiveData streams of SetDefaultTipViewModel: the title
 * bar state, the tip options and an error flag. Everything is laid out inside the theme that
 * PassengerTheme.ProvideTheme installs. A tap on a row runs that option's own click handler, and
 * the screen holds no state beyond what it observes.
 */
package app.tip.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.theme.PassengerAppColors
import app.theme.PassengerTheme
import com.belronex.taxis1010.R
import components.showTitleBar
import kr.TipOptionItem
import tipmenu.SetDefaultTipViewModel

/**
 * The default tip screen: its title bar, then each tip option, the chosen one marked in the accent
 * colour.
 */
@Composable
fun TipsScreen(viewModel: SetDefaultTipViewModel) {
    // Null while the LiveData holds no value; the title bar is then left out.
    val toolbar by viewModel.toolbarState.observeAsState()
    // The empty default means no rows are drawn before the first value arrives.
    val options by viewModel.tipOptions.observeAsState(emptyList())
    val error by viewModel.errorVisible.observeAsState(false)
    PassengerTheme.ProvideTheme {
        Column {
            toolbar?.let { showTitleBar(it) }
            if (error) TipErrorText()
            options.forEach { TipOptionRow(it) }
        }
    }
}

@Composable
fun TipErrorText() = Text(stringResource(R.string.tips_error_message), Modifier.padding(AppDimens.contentPadding), color = PassengerAppColors.current.msg)

@Composable
private fun TipOptionRow(option: TipOptionItem) {
    // Unselected options still draw the check icon, only in the inactive colour.
    val tint = if (option.isSelected) PassengerAppColors.current.accent else PassengerAppColors.current.inactive
    // A disabled option ignores taps, and an option whose onClick is null does nothing when
    // tapped.
    Row(
        Modifier.fillMaxWidth().clickable(enabled = option.enabled) { option.onClick?.invoke() }.padding(AppDimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        option.title?.let { Text(it, Modifier.padding(end = AppDimens.contentPadding)) }
        Text(option.text, Modifier.weight(1f))
        // Only the selected option's check has a description, so screen readers skip the others.
        Icon(painterResource(R.drawable.ic_check), contentDescription = if (option.isSelected) stringResource(R.string.tips_selected) else null, tint = tint)
    }
}
