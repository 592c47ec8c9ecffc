package tip

/** What hosts the menu's tip screens; it routes between them as a [TipRouter]. */
interface TipHost

/** Moves between the menu's tip screens: the default tip, the custom amount, and out. */
interface TipRouter {
    fun goToCustomTip()

    fun onDismissCustomTip()

    fun onDismissDefaultTip()
}
