package entities

/** The two buttons' actions of a dialog: the primary one and the secondary one. */
class DialogActions(val primaryAction: () -> Unit, val secondaryAction: () -> Unit)
