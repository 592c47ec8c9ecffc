package app.tipping

/** Where the post-trip tip stands: choosing, confirming, paid, or refused by the payment. */
enum class TipState { SELECT_TIP, CONFIRM_TIP, THANK_YOU, PAYMENT_ERROR }
