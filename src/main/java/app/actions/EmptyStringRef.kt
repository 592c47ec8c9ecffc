/*
 * Shared no-op callback that accepts a nullable string and ignores it.
 */
package app.actions

import kotlin.jvm.internal.Lambda

object EmptyStringRef : Lambda<Unit>(1), (String?) -> Unit {
    override fun invoke(it: String?) {
    }
}
