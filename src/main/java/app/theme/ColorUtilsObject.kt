package app.theme

import android.content.Context

/**
 * Object form of the dark mode check in ColorUtils.kt, for callers that write
 * ColorUtils.isDarkMode(context).
 */
object ColorUtils {

    /**
     * True only when the context's night mode is explicitly on.
     */
    fun isDarkMode(context: Context): Boolean = context.isDarkMode()
}
