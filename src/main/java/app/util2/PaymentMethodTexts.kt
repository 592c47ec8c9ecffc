package app.util2

import android.content.Context
import com.belronex.core.domain.model.payment.DomainCard
import paymentmodel.PaymentMethod

/** A card's brand (the card's kind when the brand is unknown) and its masked number. */
fun PaymentMethod.getTitle(context: Context): String = when (this) {
    is DomainCard -> (if (brand == payment.CardBrand.UNKNOWN) context.getString(com.belronex.taxis1010.R.string.payment_method_card) else brand.name.lowercase().replaceFirstChar { it.titlecase() }) + " " + getSubtitle(context)
    else -> id
}

/** The last four characters of the method's id, as a card's masked number. */
fun PaymentMethod.getSubtitle(context: Context): String = "•••• " + id.takeLast(4).uppercase()

/** The card holder, when known. */
fun PaymentMethod.getFooter(context: Context): String? = (this as? DomainCard)?.cardHolder?.takeIf { it.isNotEmpty() }

fun PaymentMethod.getDescription(context: Context): String? = null

/** Business methods are paid by a business account, as the backend lists them. */
fun PaymentMethod.isBusiness(): Boolean = (this as? DomainCard)?.accountType == ve.AccountType.BUSINESS

fun PaymentMethod.isPersonal(): Boolean = !isBusiness()

/** The user's own cards can be deleted. */
fun DomainCard.isDeletable(): Boolean = isPersonal()
