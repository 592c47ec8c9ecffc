package model

/** How the search for a booking's driver goes. */
enum class AssigningState {
    ASSIGNING_DRIVER_SHORT_WAIT,
}
