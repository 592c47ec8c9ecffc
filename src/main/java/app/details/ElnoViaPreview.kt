/*
 * Composes DriverDetailsContent with fixed sample data: a driver with an ETA of 1 and no rating, a
 * tip card, and cancel and phone action rows whose clicks do nothing. It also passes a card
 * payment method and a payment callback that ignores its argument. Cancel is null, so no cancel
 * handler is given. The body runs unless the composer is allowed to skip, in which case the whole
 * group is skipped.
 */
package app.details

import androidx.compose.runtime.Composer
import cards.CardItem
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.taxis1010.R
import listitems.ListItemModel
import listitems.ListItemState
import payment.CardBrand

object ElnoViaPreview : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The check reads as (changed and 0xB) != 2. With changed at 0 the masked value is 0, so
        // the body always composes. A masked value of 2 leaves the decision to composer.skipping.
        if ((changed and 0xB != 2) || !composer.skipping) {
            DriverDetailsContent(
                title = "Enjoy your trip!",
                rideMessage = "Your driver is completing a trip nearby.",
                driverDetails = DriverDetailsInfoModel(
                    eta = 1,
                    driverName = "Travis Bickle",
                    driverFirstName = "Travis",
                    driverLastName = "Bickle",
                    driverImageUrl = "https://assets.example/images/driver.png",
                    driverRating = null,
                    vehicleId = "Vehicle ID: 12345",
                    vehicleInfo = "Skoda Octavia - Black",
                    driverId = "Driver ID: 679764",
                ),
                rideData = CardItem(
                    rideMessage = "Tip: ",
                    localisedTip = "$1",
                ),
                actionItems = listOf(
                    ListItemModel(
                        icon = R.drawable.ic_cancel,
                        label = "Cancel",
                        state = ListItemState(),
                        onClick = NoOpAction,
                    ),
                    ListItemModel(
                        icon = R.drawable.ic_driver_call,
                        label = "Phone",
                        state = ListItemState(),
                        onClick = NoOpCallback,
                    ),
                ),
                selectedPaymentMethod = DomainCard(
                    id = "1",
                    cardHolder = "1234",
                    type = CardBrand.VISA,
                ),
                callbackUnit = IgnoreResultLambda,
                cancel = null,
                composer = composer,
                changed = 0x00180036 or (DomainCard.`$stable` shl 15),
                changed1 = 128,
            )
        } else {
            // A skip still has to close the group, so that the slot table stays aligned with the
            // previous composition.
            composer.skipToGroupEnd()
        }
    }
}
