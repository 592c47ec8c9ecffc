/*
 * Holds the schedule section's visibility, optional date and button.
 */
package app.deliveryorder

import app.ui.model.ActionButtonModel

data class DeliveryScheduleModel(
    val isVisible: Boolean,
    val scheduledDate: String?,
    val scheduleButton: ActionButtonModel,
) {
    /**
     * Default: hidden, no date, blank button wired to NoOpAction.
     */
    constructor() : this(
        isVisible = false,
        scheduledDate = null,
        scheduleButton = ActionButtonModel(
            text = "",
            action = NoOpAction
        )
    )
}
