package payment

import android.content.Context

/** A way to pay a trip, shown as the payment row of the offer and prebooking screens. */
interface PaymentMethod {
    /** Title of the payment row, such as the card brand and last digits. */
    fun displayTitle(context: Context): String

    /** Second line of the payment row, or null for none. */
    fun displaySubtitle(context: Context): String?

    /** Small caption of the payment row, or null for none. */
    fun displayCaption(context: Context): String?

    /** Longer description of the payment row, or null for none. */
    fun displayDescription(context: Context): String?
}
