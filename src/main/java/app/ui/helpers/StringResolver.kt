/*
 * Small helpers that turn app data into text, pixels and drawable ids. The view-model extensions
 * reach resources through the PassengerAppApplication given by getApplication. The fare and
 * payment mappers choose resources by type and by enum ordinal, so those mappings follow enum
 * declaration order.
 */
package app.ui.helpers

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.taxis1010.R
import fare.DomainFare
import paymentmethod.DomainApplePay
import paymentmethod.DomainBusinessAccount
import paymentmethod.DomainCash
import paymentmethod.DomainGooglePay
import paymentmethod.DomainPaymentMethod

/**
 * Bolds characters 0 until size, and setSpan throws if size exceeds text.length. The inclusive
 * flags make text inserted at either end of the span bold too.
 */
fun makeBoldText(size: Int, text: String): SpannableStringBuilder =
    SpannableStringBuilder(text).apply { setSpan(StyleSpan(Typeface.BOLD), 0, size, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
}

/**
 * Uses the system display density and truncates: 3 dp at density 2.75 gives 8.25, returned as 8.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Returns null when contextProvider has no current activity.
 */
fun AndroidViewModel.getContextDrawable(id: Int): Drawable? =
    getApplication<PassengerAppApplication>().contextProvider.currentActivity()?.let { ContextCompat.getDrawable(it, id) }

/**
 * A null fare gives null. Ordinals 0 to 2 pick the fixed, estimated and range labels, and any
 * other ordinal throws NoWhenBranchMatchedException.
 */
fun Context.getFareTypeLabel(fare: DomainFare?): String? = fare?.let {
    when (it.type.ordinal) {
        0 -> getString(R.string.label_fixed_fare_type)
        1 -> getString(R.string.label_estimated_fare_type)
        2 -> getString(R.string.label_range_fare_type)
        else -> throw NoWhenBranchMatchedException()
    }
}

// Passengers quantity label, formatted once more without arguments.
fun AndroidViewModel.getPluralString(quantity: Int, vararg args: String?): String =
    String.format(
        getApplication<PassengerAppApplication>().resources
            .getQuantityString(R.plurals.offers_screen_label_passengers, quantity, *args)
    )

/**
 * Fills the format specifiers with args using the default locale; a null arg prints as null for
 * %s.
 */
fun AndroidViewModel.getFormattedString(resId: Int, vararg args: String?): String =
    String.format(
        getApplication<PassengerAppApplication>().getString(resId),
        *args
    )

/**
 * A null receiver or any unlisted payment type gets the unknown card icon. For a DomainCard, brand
 * ordinals 0 to 7 map in order, so ordinal 2 gives ic_card_amex, and any higher ordinal throws.
 */
fun DomainPaymentMethod?.getCardBrandIconRes(): Int = when (this) {
    is DomainCard -> when (brand.ordinal) {
        0 -> R.drawable.ic_card_visa
        1 -> R.drawable.ic_card_mastercard
        2 -> R.drawable.ic_card_amex
        3 -> R.drawable.ic_card_dinersclub
        4 -> R.drawable.ic_card_discover
        5 -> R.drawable.ic_card_jcb
        6 -> R.drawable.ic_card_unionpay
        7 -> R.drawable.ic_card_unknown
        else -> throw NoWhenBranchMatchedException()
    }
    is DomainBusinessAccount -> R.drawable.ic_card_businessaccount
    is DomainGooglePay -> R.drawable.ic_google_pay
    is DomainApplePay -> R.drawable.ic_apple_pay
    is DomainCash -> R.drawable.ic_cash
    else -> R.drawable.ic_card_unknown
}

/**
 * Uses the same branches and ordinal order as getCardBrandIconRes, with the small drawables, so a
 * new brand needs both mappings.
 */
fun DomainPaymentMethod?.getCardBrandSmallIconRes(): Int = when (this) {
    is DomainCard -> when (brand.ordinal) {
        0 -> R.drawable.ic_card_visa_small
        1 -> R.drawable.ic_card_mastercard_small
        2 -> R.drawable.ic_card_amex_small
        3 -> R.drawable.ic_card_dinersclub_small
        4 -> R.drawable.ic_card_discover_small
        5 -> R.drawable.ic_card_jcb_small
        6 -> R.drawable.ic_card_unionpay_small
        7 -> R.drawable.ic_card_unknown_small
        else -> throw NoWhenBranchMatchedException()
    }
    is DomainBusinessAccount -> R.drawable.ic_card_businessaccount_small
    is DomainGooglePay -> R.drawable.ic_google_pay_small
    is DomainApplePay -> R.drawable.ic_apple_pay_small
    is DomainCash -> R.drawable.ic_cash_small
    else -> R.drawable.ic_card_unknown_small
}

/**
 * Reads from the application, so no current activity is needed.
 */
fun AndroidViewModel.getAppString(resId: Int): String = getApplication<PassengerAppApplication>().getString(resId)
