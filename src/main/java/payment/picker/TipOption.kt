package payment.picker

/** Where the payment picker's list stands: loading, shown, or failed to load. */
enum class TipOption { Loading, Content, Error }
