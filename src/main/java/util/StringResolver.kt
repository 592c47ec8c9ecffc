package util

import android.content.res.Resources

/**
 * Sizes for views built in code.
 */
object StringResolver {
    /**
     * [dp] in pixels at the screen's density, truncated toward zero.
     */
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
