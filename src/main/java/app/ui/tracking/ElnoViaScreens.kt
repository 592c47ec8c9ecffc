/*
 * Renders a loading screen as a highlighted title row with a loading image, plus a wrapper that
 * shows the default content inside the passenger theme.
 */
package app.ui.tracking

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppTextStyles
import app.theme.PassengerTheme
import app.ui.titles.HighlightedTitleSubtitleRow
import com.belronex.taxis1010.R

object ElnoViaScreens {

    @Composable
    fun previewDefaultContent() {
        PassengerTheme {
            ComposableContents.DefaultContent()
        }
    }

    @Composable
    fun LoadingScreen() {
        // The title is resolved from a string resource at composition, so it follows the current
        // locale.
        HighlightedTitleSubtitleRow(
            title = stringResource(id = R.string.elnoVia_screen_loadingText_sendingBookingInformation),
            titleStyle = AppTextStyles.screenTitle,
            imageContent = ComposableContents.LoadingContent
        )
    }
}
