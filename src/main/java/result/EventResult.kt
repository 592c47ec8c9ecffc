package result

/** What handling a booking event came to. */
interface EventResult
