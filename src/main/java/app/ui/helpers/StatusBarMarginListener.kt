package app.ui.helpers

import android.view.View
import android.view.ViewGroup
import x3.s_2
import x3.z0_2

class StatusBarMarginListener(val view: View) : s_2 {
    override fun a(v: View, insets: z0_2): z0_2 {
        // The top margin follows the status bar inset.
        val statusBarInset = insets.f()
        // All four margins are replaced, so any left, right or bottom margin is reset to 0.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, statusBarInset, 0, 0)
        view.layoutParams = params
        return insets.a.c()
    }
}
