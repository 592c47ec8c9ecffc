package app.booking2.model

import android.content.Context
import com.belronex.passengerapp.presentation.base.OptionalText

/**
 * A vehicle option as its row shows it: image, title and subtitle, price (struck through beside the
 * original when a badge says why), whether a booking fee applies, and a line of info; a tap hands its
 * id to [onClick].
 */
data class BookingInfo(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val imageRes: Int?,
    val price: String?,
    val originalPrice: String?,
    val badge: OptionalText<String?>?,
    val showBookingFee: Boolean,
    val infoText: String?,
    val onClick: ((String) -> Unit)?,
) {
    /** What a screen reader says for the whole row. */
    fun contentDescription(context: Context): String =
        listOfNotNull(title, subtitle, price, infoText, context.getString(com.belronex.taxis1010.R.string.booking_screen_booking_fee_message_preview).takeIf { showBookingFee })
            .joinToString(", ")
}
