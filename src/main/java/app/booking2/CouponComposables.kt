/*
 * Holds two composable lambdas: a tinted right-chevron icon sized to the theme's icon size, and a
 * sample OfferItem built from fixed BookingInfo values whose action is the no-op
 * StringIgnoreLambda.
 */
package app.booking2

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.AppDimens
import app.theme.PassengerTheme
import com.belronex.passengerapp.presentation.base.OptionalText
import com.belronex.taxis1010.R
import offerrow.BookingInfo

object CouponComposables {

    /**
     * Takes the caller's modifier and adds the icon size to it; the null contentDescription marks
     * the icon as decorative for accessibility services.
     */
    val chevronIconContent: @Composable (Modifier) -> Unit = { modifier ->
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = modifier.size(AppDimens.iconSize),
            tint = PassengerTheme.colors.icon,
        )
    }

    /**
     * Preview-only content with placeholder booking values; a tap on the row is discarded.
     */
    val couponPreviewContent: @Composable () -> Unit = {
        OfferItem(
            bookingInfo = BookingInfo(
                id = "id",
                name = "name",
                description = null,
                image = R.drawable.ic_offer_car,
                capacity = "4 seats",
                amount = "$1.23",
                discount = "",
                fareLabel = "estimate",
                total = null,
                details = OptionalText("coupon"),
                isWheelchair = false,
                action = StringIgnoreLambda,
                isFixedPrice = false,
            )
        )
    }
}
