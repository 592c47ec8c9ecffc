package units

import android.content.res.Resources

/** [dp] in the device's pixels. */
fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
