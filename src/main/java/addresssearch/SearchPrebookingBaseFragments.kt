package addresssearch

/** The prebooking confirmation's pickup search, on the base of the prebooking edit's address steps. */
typealias SearchPrebookingPickupBaseFragment<T> = SearchHistoryEditViaBaseFragment<T>

/** The prebooking confirmation's destination search, on the same base. */
typealias SearchPrebookingDestinationBaseFragment<T> = SearchHistoryEditViaBaseFragment<T>
