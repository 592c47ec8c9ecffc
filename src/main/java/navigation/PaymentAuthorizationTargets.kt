package navigation

/** Closes the screen; [target] is where to, none for back. */
class DismissNavigation(val target: NavigationTarget?) : NavigationTarget

/** The error of a payment that was not authorised; [show] shows it. */
class NavigationSource(val show: () -> Unit) : NavigationTarget

/** A general error of the screen; [show] shows it, [kind] says which. */
class ViewModelStartCoroutine(val show: () -> Unit, val kind: Int) : NavigationTarget
