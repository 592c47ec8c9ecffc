package app.ui.components

import app.model.CardIcon

/**
 * Invokes the click callback of [icon], if one is set.
 */
class CallbackInvoker(val icon: CardIcon) : () -> Unit {
    /**
     * Does nothing when the icon has no click callback.
     */
    override fun invoke() {
        icon.onClick?.invoke()
    }
}
