package helpers

/** The log tag of a class, under the name that the delivery order uses. */
object AccessibilityTextHelper {
    fun logTag(owner: Any): String = app.util.logTag(owner)
}
