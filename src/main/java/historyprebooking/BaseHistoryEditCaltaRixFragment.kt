package historyprebooking

/** The history edit's flight step: the flight info dialog of a prebooking, over the edit. */
typealias BaseHistoryEditCaltaRixFragment<V> = caltarix.CaltaRixDialogFragment<V>

/** The history edit's flight info, the prebooking's flight view model whose refs are the history host's. */
typealias HistoryEditPrebookingCaltaRixViewModel = prebooking.CaltaRixViewModel
