package app.onboarding.paymentmethod

import androidx.annotation.DrawableRes

/**
 * An icon of a card row, drawn from a drawable resource, and what a click on it does.
 */
data class CardIcon(@DrawableRes val res: Int, val onClick: (() -> Unit)? = null)
