package app.history.di

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.history.listpage.HistoryListPageViewModel
import app.history2.HistoryTabModel
import app.model.ScreenState
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import kt.getString

/** The history screen's load state, under the name its fragment imports. */
typealias PageState = com.belronex.passengerapp.presentation.base.PageState

/** Where the history screen hands one kind of event; the fragment sets [callback] on each view. */
class CallbackSlot<T : Function<*>> {
    var callback: T? = null
}

/**
 * The history screen: its title bar, the tabs of past, active and upcoming rides (each a page
 * made by [createPage] for its index), the selected tab, and leaving the screen ([end]).
 */
class HistoryListViewModel(
    application: Application,
    private val createPage: (Int) -> HistoryListPageViewModel,
    private val end: () -> Unit,
) : BaseViewModel(application) {

    val mutableScreenState = MutableLiveData<ScreenState>()
    val screenState: LiveData<ScreenState> get() = mutableScreenState

    /** Set once the screen's first view was made. */
    var initialized = false

    val tabCount = TAB_TITLES.size
    val tabs = MutableLiveData<List<HistoryTabModel<HistoryListPageViewModel>>>(emptyList())
    val pages: LiveData<List<HistoryTabModel<HistoryListPageViewModel>>> get() = tabs
    var selectedTab = 0
    val selectedPage = MutableLiveData(0)

    val showLoading: LiveData<Boolean> = pageState.map { it == PageState.LOADING }
    val showError: LiveData<Boolean> = pageState.map { it == PageState.ERROR }
    val showEmpty: LiveData<Boolean> = tabs.map { it.isEmpty() }

    /** A page finished loading; a retry is asked for; a ride was tapped. */
    val pageLoader = CallbackSlot<() -> Unit>()
    val retryHandler = CallbackSlot<() -> Unit>()
    val bookingSelector = CallbackSlot<() -> Unit>()

    /** Makes the tab at [index] once and starts loading its first page. */
    fun createTab(index: Int) {
        if ((tabs.value ?: emptyList()).size > index) return
        val page = createPage(index)
        page.pendingCallback = { pageLoader.callback?.invoke() }
        tabs.value = tabs.value.orEmpty() + HistoryTabModel(getString(TAB_TITLES[index]), page)
        page.fetchHistory()
    }

    fun onPageSelected(index: Int) {
        selectedTab = index
        selectedPage.value = index
    }

    /** A page's content showed, or a retry is asked for: the pages that failed load again. */
    fun onSecondaryAction() = retryHandler.callback?.invoke()

    fun retry() = tabs.value.orEmpty().map { it.viewModel }.filter { it.hasError.value == true }.forEach { it.fetchHistory() }

    /** Each time the screen comes back, the tabs refresh. */
    fun onResumed() = tabs.value.orEmpty().forEach { it.viewModel.refresh() }

    fun onPageLoaded() {
        if (pageState.value == PageState.LOADING) pageState.value = PageState.SUCCESS
    }

    fun onBookingSelected() = tabs.value?.getOrNull(selectedTab)?.viewModel?.trackOnItemSelected()

    override fun onBack() = end()

    private companion object {
        val TAB_TITLES = listOf(R.string.history_screen_tab_past, R.string.history_screen_tab_active, R.string.history_screen_tab_upcoming)
    }
}

class BackNavigationCallback(private val viewModel: HistoryListViewModel) : () -> Unit {
    override fun invoke() = viewModel.onBack()
}

class PageLoadCallback(private val viewModel: HistoryListViewModel) : () -> Unit {
    override fun invoke() = viewModel.onPageLoaded()
}

class RetryCallback(private val viewModel: HistoryListViewModel) : () -> Unit {
    override fun invoke() = viewModel.retry()
}

class BookingSelectedCallback(private val viewModel: HistoryListViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBookingSelected()
    }
}
