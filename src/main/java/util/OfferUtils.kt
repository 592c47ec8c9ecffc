package util

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.belronex.taxis1010.R
import fare.DomainFare
import payment.PaymentMethod
import java.text.NumberFormat

/** The event that folds the booking sheet's card away. */
object CollapseCardEvent

/** The string [id] of this view model's app. */
fun AndroidViewModel.getString(id: Int): String = getApplication<Application>().getString(id)

/** The string [id] of this view model's app, formatted with [args]. */
fun AndroidViewModel.getFormattedString(id: Int, vararg args: Any?): String = getApplication<Application>().getString(id, *args)

/** A fare's total as money in the locale's currency; null without a price. */
fun formatFareTotal(context: Context, fare: DomainFare?): String? =
    fare?.price?.let { NumberFormat.getCurrencyInstance(context.resources.configuration.locales[0]).format(it) }

/** How many passengers a vehicle seats ([text]), or nothing when [capacity] is not known. */
fun getCapacityText(capacity: Int, text: String): String = if (capacity > 0) text else ""

/** The payment row's icon: a card's, or the generic one before a method is chosen. */
fun getPaymentMethodIcon(method: PaymentMethod?): Int = if (method == null) R.drawable.ic_card_unknown_small else R.drawable.ic_card_unknown
