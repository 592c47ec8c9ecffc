/*
 * Hosts the booking history list as a Compose screen. Before returning its view, it pushes a
 * toolbar title and back button into the view model and sets the page state. It then builds one
 * tab per tabCount and wires page-loading, retry and booking-selection callbacks, each holding the
 * view model. On pause it drops the selected tab's fetch job. On start it tints the status bar,
 * and on stop the host activity recomputes its theme.
 */
package com.belronex.passengerapp.presentation.screens.history.presentation.historylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import app.history.di.BackNavigationCallback
import app.history.di.BookingSelectedCallback
import app.history.di.HistoryListViewModel
import app.history.di.InjectableHistoryFragmentBase
import app.history.di.PageLoadCallback
import app.history.di.PageState
import app.history.di.RetryCallback
import com.belronex.passengerapp.presentation.base.BaseActivity
import com.belronex.taxis1010.R
import ir.ScreenState
import kt.resolve
import app.toolbar.NavigationButton
import app.history.screen.HistoryScreen

class HistoryListFragment(

) : InjectableHistoryFragmentBase<HistoryListViewModel>(HistoryListViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        with(viewModel) {
            mutableScreenState.postValue(
                ScreenState(
                    title = resolve(R.string.history_screen_title).replaceFirstChar { it.titlecase() },
                    navigationButton = NavigationButton(
                        icon = R.drawable.ic_arrow_left,
                        onClick = BackNavigationCallback(viewModel = this)
                    )
                )
            )

            // Only the first view creation for this view model shows LOADING. Later recreations
            // reuse the already-initialized view model and reset the page state to null instead.
            if (!initialized) {
                pageState.value = PageState.LOADING
                initialized = true
            } else {
                pageState.value = null
            }

            // Tabs are rebuilt on every view creation for indexes 0 until tabCount; with a
            // tabCount of 3 this calls createTab(0), createTab(1) and createTab(2).
            for (i in 0 until tabCount) {
                createTab(i)
            }
            pageLoader.callback = PageLoadCallback(viewModel = this)
            retryHandler.callback = RetryCallback(viewModel = this)
            bookingSelector.callback = BookingSelectedCallback(viewModel = this)
        }
        return ComposeView(requireContext()).apply {
            setContent {
                HistoryScreen(historyListViewModel = viewModel)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val viewModel = viewModel
        // If tabs has no value yet, or the selected tab entry is null, the chain stops and no
        // fetch job is cleared.
        val tab = viewModel.tabs.value?.get(viewModel.selectedTab)
        val tabViewModel = tab?.viewModel
        tabViewModel?.fetchJob = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

    override fun onStart() {
        super.onStart()
        val hostActivity = activity
        if (hostActivity != null) {
            hostActivity.window?.statusBarColor = ContextCompat.getColor(
                hostActivity,
                R.color.grey7
            )
        }
    }

    override fun onStop() {
        (activity as BaseActivity<*>).computeTheme()
        super.onStop()
    }
}
