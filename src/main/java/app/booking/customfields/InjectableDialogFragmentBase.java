/*
 * Connects a dialog fragment to Hilt. On attach it wraps the host context, builds a
 * FragmentComponentManager on first use, and casts that manager's component to
 * CustomFieldDialogInjector to inject this fragment. The fragment must be a
 * CustomFieldDialogFragment, or that cast throws. getContext and onGetLayoutInflater hand out
 * context wrappers tied to this fragment, and the default ViewModel factory is passed through
 * Hilt's fragment factory.
 */
package app.booking.customfields;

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

import com.belronex.passengerapp.presentation.base.BaseDialogFragment;
import com.belronex.passengerapp.presentation.base.BaseViewModel;
import com.belronex.passengerapp.presentation.screens.booking.customfields.CustomFieldDialogFragment;

public abstract class InjectableDialogFragmentBase<T extends BaseViewModel> extends BaseDialogFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Built by initComponentContext from the first host context, then reused by getContext and
     * checked on every later onAttach(Activity).
     */
    public ContextWrapper componentContext;

    /**
     * Copied from the get-context fix flag; when true, getContext keeps returning the wrapper even
     * after super.getContext() has become null.
     */
    public boolean contextInjected;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectableDialogFragmentBase(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper tied to a different activity means the fragment was kept across a reattach;
        // the check fails instead of injecting against a stale host.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initComponentContext();
        // Both onAttach overloads can run for one attach, so the flag is set before injecting and
        // the members are injected only once per instance.
        if (!injected) {
            injected = true;
            CustomFieldDialogInjector injector = ((CustomFieldDialogInjector) generatedComponent());
            injector.injectCustomFieldDialog((CustomFieldDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            CustomFieldDialogInjector injector = ((CustomFieldDialogInjector) generatedComponent());
            injector.injectCustomFieldDialog((CustomFieldDialogFragment) this);
        }
    }

    @Override
    public final Context getContext() {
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
        // Double-checked locking: even if two threads ask at once, at most one manager is created.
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
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
