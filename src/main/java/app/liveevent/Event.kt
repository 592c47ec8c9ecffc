package app.liveevent

/** The same one-shot value as [events.Event], under the package that some callers import. */
typealias Event<T> = events.Event<T>
