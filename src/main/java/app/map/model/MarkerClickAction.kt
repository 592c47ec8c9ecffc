package app.map.model

/**
 * What a tap on a stop's marker does.
 */
fun interface MarkerClickAction {
    fun onClick()
}
