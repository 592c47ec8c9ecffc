/*
 * Stores every argument of a DriverDetailsContent call so the same call can be run again later
 * with a new composer, as a composable Function2. On each run the stored values pass through
 * unchanged, except for the first change mask.
 */
package app.details

import androidx.compose.runtime.Composer
import app.util2.updateChangedFlags
import ir.ListItemModel
import lr.CardItem
import paymentmodel.PaymentMethod

class ElnoViaCardContent(
    private val title: String,
    private val rideMessage: String,
    private val driverDetails: DriverDetailsInfoModel?,
    private val rideData: CardItem?,
    private val actionItems: List<ListItemModel>,
    private val selectedPaymentMethod: PaymentMethod?,
    private val callbackUnit: (PaymentMethod) -> Unit,
    private val cancel: (() -> Unit)?,
    private val changed: Int,
    private val changed1: Int
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The stored first mask has its lowest bit forced on before updateChangedFlags adjusts it.
        // The second mask is passed on exactly as stored.
        DriverDetailsContent(
            title = title,
            rideMessage = rideMessage,
            driverDetails = driverDetails,
            rideData = rideData,
            actionItems = actionItems,
            selectedPaymentMethod = selectedPaymentMethod,
            callbackUnit = callbackUnit,
            cancel = cancel,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            changed1 = changed1,
        )
    }
}
