/*
 * Captures the arguments of DeliveryFormContent so that the form can be rendered later through a
 * (Composer, Int) callback.
 */
package app.deliveryorder

import androidx.compose.runtime.Composer
import app.util2.updateChangedFlags
import paymentmethodlist.TripViewStateData
import app.ui.model.ActionButtonModel
import app.ui.model.ContentField

class ScreenContentLambda(
    private val viewModelState: ContentField,
    private val priceState: ContentField,
    private val dateState: ContentField,
    private val paymentState: ContentField,
    private val theme: TripViewStateData,
    private val actions: DeliveryScheduleModel,
    private val navigation: ActionButtonModel,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The captured flags, OR-ed with 1, go through updateChangedFlags and are passed along
        // with the given composer.
        DeliveryFormContent(
            viewModelState, priceState, dateState, paymentState,
            theme, actions, navigation, p1, updateChangedFlags(flags or 1)
        )
    }
}
