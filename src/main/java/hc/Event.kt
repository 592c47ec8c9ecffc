package hc

/** The same one-shot value as [events.Event], under the package the Google Pay step imports. */
typealias Event<T> = events.Event<T>
