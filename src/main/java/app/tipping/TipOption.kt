package app.tipping

/** One tip choice shown to the passenger: its amount, display label and whether it is selected. */
data class TipOption(
    val amount: Double,
    val label: String,
    val selected: Boolean,
)
