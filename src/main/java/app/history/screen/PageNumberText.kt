package app.history.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData

/**
 * Builds a value from the current page index.
 */
internal class PageNumberText(private val pageIndex: MutableLiveData<Int>) :
    () -> MutableState<Int?> {
    /**
     * Reads the LiveData value at call time, so it may be null before any page index is posted.
     */
    override fun invoke(): MutableState<Int?> = mutableStateOf(pageIndex.getValue())
}
