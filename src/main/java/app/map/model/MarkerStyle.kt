package app.map.model

/**
 * Whether a marker shows, and its icon (null for the default of its kind).
 */
data class MarkerStyle(val visible: Boolean, val iconResId: Int?)
