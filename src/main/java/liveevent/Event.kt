package liveevent

/** The same one-shot value as [events.Event], under the package the offer's check imports. */
typealias Event<T> = events.Event<T>
