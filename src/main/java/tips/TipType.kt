package tips

/** How a booking's tips are offered: as amounts of money or as percentages of the fare. */
enum class TipType { CURRENCY, PERCENTAGE }
