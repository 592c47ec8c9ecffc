package app.booking2

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.booking.model.BookingInfo
import app.theme.AppDimens
import app.theme.PassengerTheme
import com.belronex.passengerapp.presentation.base.OptionalText
import com.belronex.taxis1010.R

object CouponComposables {

    /**
     * Decorative chevron, so contentDescription is null and accessibility services skip it.
     */
    val chevronIconContent: @Composable (Modifier) -> Unit = { modifier ->
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = modifier.size(AppDimens.iconSize),
            tint = PassengerTheme.LocalPassengerColors.current.iconColor(),
        )
    }

    /**
     * Preview-only content with placeholder booking values; the coupon callback discards edits.
     */
    val couponPreviewContent: @Composable () -> Unit = {
        OfferPreview(
            bookingInfo = BookingInfo(
                name = "id",
                city = "name",
                details = null,
                arrivalTimeAndUnit = "4 seats",
                rate = "$1.23",
                note = "",
                estimate = "estimate",
                coupon = OptionalText("coupon"),
                onCouponChanged = StringIgnoreLambda,
            )
        )
    }
}
