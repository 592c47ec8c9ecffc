package app.onboarding.paymentmethod

/**
 * A clickable row: [icon], the [tag] with an optional [title] and [subtitle] under it, and an
 * [action] icon at its end; [id] is the payment method's, if the row shows one.
 */
data class CardItem(
    val id: String? = null,
    val tag: String,
    val icon: CardIcon,
    val title: String? = null,
    val subtitle: String? = null,
    val action: CardIcon,
    val cardAction: () -> Unit,
)
