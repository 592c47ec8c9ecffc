package app.history.di;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belronex.passengerapp.presentation.base.BaseFragment;
import com.belronex.passengerapp.presentation.base.BaseViewModel;
import com.belronex.passengerapp.presentation.screens.history.presentation.historylist.HistoryListFragment;

/**
 * Base fragment for HistoryListFragment that injects its dependencies once and supplies a wrapped
 * context and inflater.
 */
public abstract class InjectableHistoryFragmentBase<T extends BaseViewModel> extends BaseFragment<T> implements lz.b_2 {

    public iz.h_2 componentContext;

    public boolean contextInjected;

    public volatile iz.f_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards injection so that repeated attaches never inject twice.
     */
    public boolean injected = false;

    public InjectableHistoryFragmentBase(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    /**
     * Builds the wrapped context once and records whether the base context was already injected.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new iz.h_2(super.getContext(), this);
            contextInjected = ez.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        iz.h_2 contextWrapper;
        boolean check;
        HistoryListFragmentInjector injector;
        HistoryListFragment fragment;
        super.onAttach(activity);
        iz.h_2 contextRef = componentContext;
        contextWrapper = contextRef;
        // Rejects reattaching to a different activity than the one the existing wrapper holds,
        // since a retained fragment would keep a stale context.
        check = (contextWrapper == null || iz.f_2.c(contextWrapper) == activity);
        lz.c_2.a(check, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            injector = (HistoryListFragmentInjector) a();
            // Only a HistoryListFragment may extend this class, or this cast fails.
            fragment = (HistoryListFragment) this;
            injector.injectHistoryList(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            HistoryListFragmentInjector injector = (HistoryListFragmentInjector) a();
            injector.injectHistoryList((HistoryListFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Null only while detached and not flagged as injected. Otherwise this lazily creates and
        // returns the wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hz.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object a() {
        // The volatile field plus a second check inside the lock ensure that only one component
        // manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new iz.f_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so that views see the fragment-wrapped context.
        return layoutInflater.cloneInContext(new iz.h_2(layoutInflater, this));
    }
}
