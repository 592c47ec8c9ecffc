package app.onboarding.paymentmethod

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp

/**
 * An icon of a card row, drawn from a drawable resource, at [size] when given; [onClick] makes it
 * a button and [description] is read out for it.
 */
data class CardIcon(@DrawableRes val res: Int, val description: String? = null, val size: Dp? = null, val onClick: (() -> Unit)? = null) {
    @get:DrawableRes
    val iconRes: Int
        get() = res
}
