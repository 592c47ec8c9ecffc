package payment

/** A card's brand; the icon helpers pick the brand's icon by this order. */
enum class CardBrand {
    VISA,
    MASTERCARD,
    AMEX,
    DINERSCLUB,
    DISCOVER,
    JCB,
    UNIONPAY,
    UNKNOWN,
}
