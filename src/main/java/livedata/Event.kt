/*
 * Names events.Event in this package too; both names are one type.
 */
package livedata

typealias Event<T> = events.Event<T>
