package app.map.model

/**
 * A marker's tag that says what a tap on the marker does.
 */
interface MapMarkerOnClickListener {
    val onClick: (() -> Unit)?
}
