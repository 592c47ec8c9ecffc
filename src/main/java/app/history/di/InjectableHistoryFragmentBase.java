/*
 * Gives a fragment base class Hilt injection for HistoryListFragment. Whichever onAttach overload
 * runs first wraps the host context, builds a FragmentComponentManager on demand, and hands the
 * fragment to that component cast as HistoryListFragmentInjector. The cast to HistoryListFragment
 * fails for any other subclass. getContext, onGetLayoutInflater and the default ViewModel factory
 * all go through the fragment component, so views and view models get its bindings.
 */
package app.history.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.belronex.passengerapp.presentation.base.BaseFragment;
import com.belronex.passengerapp.presentation.base.BaseViewModel;
import com.belronex.passengerapp.presentation.screens.history.presentation.historylist.HistoryListFragment;

public abstract class InjectableHistoryFragmentBase<T extends BaseViewModel> extends BaseFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Created once from super.getContext() and kept; any later attach must belong to the same
     * activity.
     */
    public ContextWrapper componentContext;

    /**
     * Reflects the disabled get-context fix flag; when true, getContext returns the wrapper even
     * while detached.
     */
    public boolean contextInjected;

    /**
     * Written only while holding componentLock; volatile so a thread that skips the lock still
     * sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectableHistoryFragmentBase(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    /**
     * Creates the wrapper only once, so it keeps pointing at the first host context; both onAttach
     * overloads and getContext rely on this.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        ContextWrapper contextWrapper;
        boolean check;
        HistoryListFragmentInjector injector;
        HistoryListFragment fragment;
        super.onAttach(activity);
        ContextWrapper contextRef = componentContext;
        contextWrapper = contextRef;
        // A non-null wrapper whose activity differs from the new one means the fragment outlived
        // its host, and checkState then fails.
        check = (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity);
        Preconditions.checkState(check, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
        initComponentContext();
        // The flag is set before injecting, so a second attach through either overload skips
        // injection.
        if (!injected) {
            injected = true;
            injector = (HistoryListFragmentInjector) generatedComponent();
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
            HistoryListFragmentInjector injector = (HistoryListFragmentInjector) generatedComponent();
            injector.injectHistoryList((HistoryListFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach while the fix flag is not disabled, the host context is
        // null and null is returned instead of a wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: at most one manager is built even under concurrent calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a fragment-bound wrapper, so layouts inflated for this
        // fragment resolve through its component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
