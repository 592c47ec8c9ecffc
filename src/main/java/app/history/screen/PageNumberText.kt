package app.history.screen

import androidx.lifecycle.MutableLiveData
import app.util2.MiscUtils

/**
 * Builds a value from the current page index.
 */
internal class PageNumberText(private val pageIndex: MutableLiveData<Int>) :
    () -> String {
    /**
     * Reads the LiveData value at call time, so it may be null before any page index is posted.
     */
    override fun invoke(): String = MiscUtils.pageNumberText(pageIndex.getValue())
}
