package presentation.fees;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.mellalix.CancellationReasonBottomSheetFragment;
import app.mellalix.CancellationReasonViewModel;

import com.belronex.passengerapp.presentation.history.presentation.components.FeesTooltipBottomSheetFragment;

import iz.h_2;

public abstract class HiltBottomSheetFragment<T extends CancellationReasonViewModel> extends CancellationReasonBottomSheetFragment<T> implements lz.b_2 {
    /**
     * Volatile so the unlocked null check in a() sees a fully built manager.
     */
    public volatile iz.f_2 componentManager;
    public final Object componentManagerLock;
    /**
     * Both onAttach overloads may run. This flag keeps injection to a single time.
     */
    public boolean injected;
    public h_2 componentContext;
    public boolean contextInjected;

    public HiltBottomSheetFragment(Class<T> viewModelClass) {
        super(viewModelClass);
        componentManagerLock = new Object();
        injected = false;
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object a() {
        if (componentManager == null) {
            Object lock = componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new iz.f_2(this);
                }
            }
        }

        return componentManager.a();
    }

    public final void initComponentContext() {
        // Built only once. Later calls keep the first base context.
        if (componentContext == null) {
            Context baseContext = super.getContext();
            componentContext = new h_2(baseContext, this);
            contextInjected = ez.a_2.a(super.getContext());
        }

    }

    @Override
    public final Context getContext() {
        // Before attachment there is no base context, so null is returned unless contextInjected
        // was set.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            FeesTooltipInjector entryPoint = (FeesTooltipInjector) a();
            // Every subclass must be a FeesTooltipBottomSheetFragment, or this cast throws
            // ClassCastException.
            FeesTooltipBottomSheetFragment unsafeCasted = (FeesTooltipBottomSheetFragment) this;
            entryPoint.injectFeesTooltip(unsafeCasted);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around an h_2 wrapper, so inflated views see that context rather
        // than the plain one.
        Context wrappedContext = new h_2(inflater, this);
        return inflater.cloneInContext(wrappedContext);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        h_2 currentContext = componentContext;
        boolean sameActivity = false;
        // false only when a context already exists and belongs to a different activity, as happens
        // when the fragment is reattached after being retained.
        if (currentContext != null && iz.f_2.c(currentContext) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        lz.c_2.a(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check. Once componentContext exists, this call does nothing.
        initComponentContext();
        if (!injected) {
            injected = true;
            FeesTooltipInjector entryPoint = (FeesTooltipInjector) a();
            FeesTooltipBottomSheetFragment unsafeCasted = (FeesTooltipBottomSheetFragment) this;
            entryPoint.injectFeesTooltip(unsafeCasted);
        }

    }
}
