package caltarix

/** The flight info dialog's base under the name that its screens extend. */
typealias CaltaRixBaseFragment<V> = CaltaRixDialogFragment<V>
