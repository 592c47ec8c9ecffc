package tags

/**
 * Log tag of the calling class: its simple name.
 */
val Any.TAG: String
    get() = javaClass.simpleName
