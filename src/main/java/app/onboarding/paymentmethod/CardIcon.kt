package app.onboarding.paymentmethod

import androidx.annotation.DrawableRes

/**
 * An icon of a card row, drawn from a drawable resource.
 */
data class CardIcon(@DrawableRes val res: Int)
