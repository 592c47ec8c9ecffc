/*
 * Declares the one hook through which a component injects a HistoryListFragment's members.
 */
package app.history.di;

import com.belronex.passengerapp.presentation.screens.history.presentation.historylist.HistoryListFragment;

public interface HistoryListFragmentInjector {

    void injectHistoryList(HistoryListFragment historyListFragment);
}
