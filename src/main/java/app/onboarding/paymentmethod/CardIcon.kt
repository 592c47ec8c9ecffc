package app.onboarding.paymentmethod

import androidx.annotation.DrawableRes

/**
 * An icon of a card row, drawn from a drawable resource; [onClick] makes it a button.
 */
data class CardIcon(@DrawableRes val res: Int, val onClick: (() -> Unit)? = null) {
    @get:DrawableRes
    val iconRes: Int
        get() = res
}
