package app.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ir.ListItemModel
import lr.CardIcon
import lr.CardItem
import paymentmodel.PaymentMethod

/**
 * The driver's page in the compiler's form, as [ElnoViaCardContent] restarts it: the state's [title]
 * and [rideMessage], the driver, the tip card ([rideData]), the booking's actions ([actionItems]) and
 * its payment method, which [callbackUnit] changes; [cancel] runs after each composition.
 */
@Suppress("UNCHECKED_CAST")
fun DriverDetailsContent(
    title: String,
    rideMessage: String,
    driverDetails: DriverDetailsInfoModel?,
    rideData: CardItem?,
    actionItems: List<ListItemModel>,
    selectedPaymentMethod: PaymentMethod?,
    callbackUnit: (PaymentMethod) -> Unit,
    cancel: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    val content: @Composable () -> Unit = {
        val items = actionItems.map { CardItem(title = it.title, icon = CardIcon(it.icon), clickEvents = it.action) }
        showDetails(title, rideMessage, driverDetails, rideData, items, selectedPaymentMethod, callbackUnit, cancel)
    }
    val group = composer.startRestartGroup(-1474231862)
    (content as (Composer, Int) -> Unit)(group, changed)
    group.endRestartGroup()?.updateScope(
        ElnoViaCardContent(title, rideMessage, driverDetails, rideData, actionItems, selectedPaymentMethod, callbackUnit, cancel, changed, changed1),
    )
}
