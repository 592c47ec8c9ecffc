package app.common

/** A value handled once, under the package that some callers import. */
typealias Event<T> = events.Event<T>

/** [block] of both values when neither is null, else null. */
inline fun <A : Any, B : Any, R> letBoth(a: A?, b: B?, block: (A, B) -> R): R? =
    if (a != null && b != null) block(a, b) else null
