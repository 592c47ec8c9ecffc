package model

/** How the booking sheet's card sizes around its page: to its content, or hidden. */
enum class CardLayoutMode { WRAP, HIDDEN }

/** A vehicle's kind, where it matters to the passenger. */
enum class VehicleType { STANDARD, WHEELCHAIR }
