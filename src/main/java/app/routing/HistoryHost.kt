package app.routing

/** Where the history's prebooking edit closes its vehicle list. */
interface HistoryHost {
    fun onVehicleDismissed()
}
