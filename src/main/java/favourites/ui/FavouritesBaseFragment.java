package favourites.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belronex.passengerapp.presentation.base.BaseFragment;
import com.belronex.passengerapp.presentation.base.BaseViewModel;
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListFragment;

public abstract class FavouritesBaseFragment<T extends BaseViewModel> extends BaseFragment<T> implements lz.b_2 {

    /**
     * Built once by initComponentContext and returned by getContext() from then on.
     */
    public iz.h_2 componentContext;

    public boolean contextInjected;

    public volatile iz.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public FavouritesBaseFragment(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    // Creates the component manager lazily, with double-checked locking.
    @Override
    public final Object a() {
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
    public final Context getContext() {
        // Null only before attach, when neither the framework context nor contextInjected applies.
        // Otherwise the wrapper is built if needed and returned.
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

    public final void initComponentContext() {
        // Built once. A later attach keeps the first wrapper and the first contextInjected value.
        if (componentContext == null) {
            componentContext = new iz.h_2(super.getContext(), this);
            contextInjected = ez.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both onAttach overloads can run, so the flag keeps injection to one call per instance.
        if (!injected) {
            injected = true;
            ((FavouritesInjector) a()).injectFavouritesListFragment((FavouritesListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets a fresh wrapper around the inflater, not the cached componentContext.
        return inflater.cloneInContext(new iz.h_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        iz.h_2 previousContext = componentContext;
        // Re-attaching to a different activity fails this check, because componentContext still
        // wraps the first one.
        lz.c_2.a(previousContext == null || iz.f_2.c(previousContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ((FavouritesInjector) a()).injectFavouritesListFragment((FavouritesListFragment) this);
        }
    }

}
