package webscreen

import android.app.Application
import androidx.annotation.ColorRes
import androidx.lifecycle.MutableLiveData
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import links.UrlProvider
import uistate.ScreenState

/**
 * The in-app web page: the page first shown, from [urlProvider], its [title], and where back goes
 * once the page history is walked.
 */
class WebViewModel(
    application: Application,
    private val urlProvider: UrlProvider,
    private val title: String,
    private val backAction: () -> Unit,
) : BaseViewModel(application) {

    @ColorRes
    val backgroundColorRes: Int = R.color.web_page_background

    /**
     * The address the page loads; each new one is loaded into the same page.
     */
    val url = MutableLiveData<String>()

    val screenState = MutableLiveData<ScreenState>()

    /**
     * [LOADING] while the page loads, [SHOWN] once it has.
     */
    val state = MutableLiveData<Int>()

    fun setState(state: Int) = this.state.postValue(state)

    fun title(): String = title

    fun initialUrl(): String = urlProvider.getUrl()

    override fun onBackPressed() = backAction()

    companion object {
        const val SHOWN = 0
        const val LOADING = 2
    }
}
