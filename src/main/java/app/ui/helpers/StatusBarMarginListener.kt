/*
 * Keeps a view's top margin equal to the status bar inset each time window insets are applied.
 */
package app.ui.helpers

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class StatusBarMarginListener(val view: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The top margin follows the status bar inset.
        val statusBarInset = insets.systemWindowInsetTop
        // The margin goes on the constructor's view, not on v. The cast throws ClassCastException
        // unless its params are margin params. Left, right and bottom margins are reset to 0.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, statusBarInset, 0, 0)
        view.layoutParams = params
        // The returned insets have system window insets consumed, so they are not passed on with
        // those values.
        return insets.consumeSystemWindowInsets()
    }
}
