/*
 * Base fragment for the favourites list that connects it to Hilt. On attach it wraps the host
 * context once and then injects the fragment, cast to FavouritesListFragment, through the
 * component from generatedComponent(). That method creates its FragmentComponentManager on the
 * first call. getContext() returns the wrapper, and the layout inflater is cloned onto a wrapper
 * too. Both onAttach overloads do the same setup, and the Activity one also rejects a second
 * attach to a different activity.
 */
package favourites.ui;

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
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListFragment;

public abstract class FavouritesBaseFragment<T extends BaseViewModel> extends BaseFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Created once by initComponentContext() and reused after that. It is never reset here.
     */
    public ContextWrapper componentContext;

    /**
     * When true, getContext() keeps returning the wrapper even after the base context has gone.
     */
    public boolean contextInjected;

    public volatile FragmentComponentManager componentManager;

    /**
     * Guards only the creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads check and set this flag, so injection happens once even if both run
     * for the same attach.
     */
    public boolean injected = false;

    public FavouritesBaseFragment(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    // Creates the component manager lazily, with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The re-check inside the lock stops two racing threads from each creating a
                    // manager.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() is null. With contextInjected false this
        // returns null, and with it true it returns the wrapper made earlier.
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

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same base context that the wrapper was built on.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((FavouritesInjector) generatedComponent()).injectFavouritesListFragment((FavouritesListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a wrapper around the inflater, so they can resolve this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper previousContext = componentContext;
        // A first attach, or a re-attach to the same activity, passes. A different activity fails
        // the check with the message below.
        Preconditions.checkState(previousContext == null || FragmentComponentManager.findActivity(previousContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ((FavouritesInjector) generatedComponent()).injectFavouritesListFragment((FavouritesListFragment) this);
        }
    }

}
