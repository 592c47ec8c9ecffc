package tags

import app.util.logTag

/**
 * Log tag of the calling class: its simple name.
 */
val Any.TAG: String
    get() = logTag(this)
