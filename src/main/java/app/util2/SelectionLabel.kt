package app.util2

import android.content.Context
import paymentmodel.PaymentMethod

/** A payment method's title, with the end of its number unless [short]. */
fun selectionLabel(method: PaymentMethod, context: Context, short: Boolean): String =
    if (short) method.getTitle(context) else method.getTitle(context) + " " + method.getSubtitle(context)
