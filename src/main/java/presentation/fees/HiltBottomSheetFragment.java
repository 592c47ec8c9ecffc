/*
 * A Hilt base for a cancellation-reason bottom sheet that ties dependency injection to the
 * fragment lifecycle. On attach it wraps the host context in a component context, then, at most
 * once per instance, gets the lazily built component, casts it to FeesTooltipInjector and injects
 * this fragment. getContext and the layout inflater hand out wrapped contexts. The default
 * ViewModel factory is routed through Hilt's fragment factory.
 */
package presentation.fees;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.mellalix.CancellationReasonBottomSheetFragment;
import app.mellalix.CancellationReasonViewModel;

import com.belronex.passengerapp.presentation.history.presentation.components.FeesTooltipBottomSheetFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetFragment<T extends CancellationReasonViewModel> extends CancellationReasonBottomSheetFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so that the unlocked null check in generatedComponent sees a fully published
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    /**
     * Set before injection runs, so whichever onAttach overload comes first injects, and no later
     * attach injects again.
     */
    public boolean injected;
    public ContextWrapper componentContext;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built; while true, getContext keeps
     * returning the wrapper even when the base context is null.
     */
    public boolean contextInjected;

    public HiltBottomSheetFragment(Class<T> viewModelClass) {
        super(viewModelClass);
        componentManagerLock = new Object();
        injected = false;
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object lock = componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    public final void initComponentContext() {
        // The wrapper is built once and then kept, which is why onAttach(Activity) requires later
        // attaches to use the same activity.
        if (componentContext == null) {
            Context baseContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Context getContext() {
        // Before the first attach the base context is null and contextInjected is false, so the
        // result is null; otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that ViewModels obtained with the default factory go
        // through Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            FeesTooltipInjector entryPoint = (FeesTooltipInjector) generatedComponent();
            // Only a subclass that is a FeesTooltipBottomSheetFragment passes this cast.
            FeesTooltipBottomSheetFragment unsafeCasted = (FeesTooltipBottomSheetFragment) this;
            entryPoint.injectFeesTooltip(unsafeCasted);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a fragment context wrapper, so inflated views see that context rather
        // than the plain one.
        Context wrappedContext = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(wrappedContext);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = componentContext;
        boolean sameActivity = false;
        // The check passes when no wrapper exists yet or the wrapper's activity is the one passed
        // in; re-attaching to a different activity after the wrapper exists fails the state check.
        if (currentContext != null && FragmentComponentManager.findActivity(currentContext) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            FeesTooltipInjector entryPoint = (FeesTooltipInjector) generatedComponent();
            FeesTooltipBottomSheetFragment unsafeCasted = (FeesTooltipBottomSheetFragment) this;
            entryPoint.injectFeesTooltip(unsafeCasted);
        }

    }
}
