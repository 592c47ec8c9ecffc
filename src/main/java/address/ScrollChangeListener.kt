package address

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView

/**
 * Closes the keyboard of the field being edited once the content scrolls by at least [threshold]
 * pixels, so the list is not hidden under it.
 */
class ScrollChangeListener(private val threshold: Int) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (Math.abs(scrollY - oldScrollY) < threshold) return
        val focused = (v.context as? Activity)?.currentFocus ?: return
        (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focused.windowToken, 0)
        focused.clearFocus()
    }
}
