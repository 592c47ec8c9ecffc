package app.booking.customfields;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belronex.passengerapp.presentation.base.BaseDialogFragment;
import com.belronex.passengerapp.presentation.base.BaseViewModel;
import com.belronex.passengerapp.presentation.screens.booking.customfields.CustomFieldDialogFragment;

/**
 * Base dialog fragment that injects its dependencies on first attach and hands out a wrapped
 * context and inflater.
 */
public abstract class InjectableDialogFragmentBase<T extends BaseViewModel> extends BaseDialogFragment<T> implements lz.b_2 {

    public iz.h_2 componentContext;

    public boolean contextInjected;

    public volatile iz.f_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injection runs, so a second attach never injects again.
     */
    public boolean injected = false;

    public InjectableDialogFragmentBase(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    /**
     * Creates the wrapped context only once. Later calls keep the first one, even if the base
     * context changes.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new iz.h_2(super.getContext(), this);
            contextInjected = ez.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        iz.h_2 wrapper = componentContext;
        // A retained fragment reattached to a different activity would keep a context wrapping the
        // old one, so this check rejects it.
        lz.c_2.a(
            wrapper == null || iz.f_2.c(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            // Subclasses must be CustomFieldDialogFragment, or this cast fails at runtime.
            CustomFieldDialogInjector injector = ((CustomFieldDialogInjector) a());
            injector.injectCustomFieldDialog((CustomFieldDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            CustomFieldDialogInjector injector = ((CustomFieldDialogInjector) a());
            injector.injectCustomFieldDialog((CustomFieldDialogFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while detached and before any wrapped context was flagged as injected.
        // Otherwise the wrapper is returned.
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
        // Double-checked locking on a volatile field, so concurrent callers create only one
        // component manager.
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
        // Inflated views get a context wrapping this fragment rather than the plain activity
        // context.
        return layoutInflater.cloneInContext(new iz.h_2(layoutInflater, this));
    }
}
