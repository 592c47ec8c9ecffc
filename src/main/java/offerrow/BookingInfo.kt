package offerrow

import com.belronex.passengerapp.presentation.base.OptionalText

/** The offer row of a vehicle option: its name, image, capacity, fare, coupon details and ETA, and whether a booking fee is shown under it. */
data class BookingInfo(
    val id: String,
    val name: String?,
    val description: String?,
    val image: Int,
    val capacity: String,
    val amount: String?,
    val discount: String?,
    val fareLabel: String?,
    val total: String?,
    val details: OptionalText<String?>,
    val isWheelchair: Boolean,
    val action: ((String) -> Unit)?,
    val isFixedPrice: Boolean,
    val isFeeVisible: Boolean = false,
    val eta: String? = null,
)
