package navigation

/** What a favourite's confirm page tells its screen when it is done. */
enum class StateFlowFactory { SAVED }
