package app.event

/** The one-shot event under the package these callers import; see [events.Event]. */
typealias Event<T> = events.Event<T>
