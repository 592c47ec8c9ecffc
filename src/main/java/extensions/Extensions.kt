package extensions

import java.util.Locale
import localeformat.toDisplayName

/** [block] of both values when neither is null, else null. */
inline fun <A : Any, B : Any, R> safeLet(a: A?, b: B?, block: (A, B) -> R): R? = app.common.letBoth(a, b, block)

/** The language's name as a list shows it. */
fun Locale.toDisplayText(): String = toDisplayName()

/** The log tag of [owner]. */
fun logTag(owner: Any): String = app.util.logTag(owner)

/** The log tag of this object, as a property. */
val Any.logTag: String get() = logTag(this)
