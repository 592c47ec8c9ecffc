package cards

/** An option row of a sheet: its title and what a tap on it does. */
data class CardItem(val optionTitle: String, val action: () -> Unit)
