/*
 * Shows one of two composables based on isLoading. While loading, only LoadingDetails is drawn,
 * tinted with the theme's primary colour. Otherwise every remaining parameter goes to
 * BookingDetails in declaration order.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import booking.BookingState
import app.theme.PassengerTheme

@Composable
fun AnimatedDetails(
    isLoading: Boolean,
    loadSuccessOrError: BookingState,
    textColor: Color,
    loadingTitle: TextStyle,
    loadingSubtitle: TextStyle,
    onRetry: DetailsEntry,
    hideDataText: DetailsEntry,
    textType: TextAlign,
    modifier: Modifier
) {
    // The loading branch ignores all other parameters, so changes to them have no visible effect
    // until isLoading becomes false.
    when (isLoading) {
        true -> LoadingDetails(PassengerTheme.colors.primary)
        false -> BookingDetails(
            loadSuccessOrError,
            textColor,
            loadingTitle,
            loadingSubtitle,
            onRetry,
            hideDataText,
            textType,
            modifier
        )
    }
}
