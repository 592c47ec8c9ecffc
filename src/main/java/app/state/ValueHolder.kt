package app.state

/**
 * One mutable value shared by the listeners that read and write it.
 */
class ValueHolder<T>(var value: T)
