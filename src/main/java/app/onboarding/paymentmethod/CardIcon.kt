package app.onboarding.paymentmethod

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp

/**
 * An icon of a card row, drawn from a drawable resource, at [size] when given, taking [onClick]
 * when given.
 */
data class CardIcon(@DrawableRes val res: Int, val onClick: (() -> Unit)? = null, val size: Dp? = null)
