/*
 * Supplies display resources for payment methods: a view model's strings, read through its
 * application, and the drawable for the row of each card brand.
 */
package uiutils

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.taxis1010.R
import paymentmodel.PaymentMethod

/**
 * The string is read through the Application held by the view model, so no Activity is needed.
 */
fun AndroidViewModel.resolveString(@StringRes id: Int): String = getApplication<Application>().getString(id)

/** The icon of a method's row: its card brand's, else the generic card. */
fun PaymentMethod.iconFor(): Int = when ((this as? DomainCard)?.brand) {
    // Only a DomainCard yields a brand; any other method, or an unlisted brand, falls to else.
    payment.CardBrand.VISA -> R.drawable.ic_card_visa
    payment.CardBrand.MASTERCARD -> R.drawable.ic_card_mastercard
    payment.CardBrand.AMEX -> R.drawable.ic_card_amex
    payment.CardBrand.DINERSCLUB -> R.drawable.ic_card_dinersclub
    payment.CardBrand.DISCOVER -> R.drawable.ic_card_discover
    payment.CardBrand.JCB -> R.drawable.ic_card_jcb
    payment.CardBrand.UNIONPAY -> R.drawable.ic_card_unionpay
    else -> R.drawable.ic_payment_card
}
