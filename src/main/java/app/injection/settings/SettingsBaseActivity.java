/*
 * Base activity for the settings screen that connects it to Hilt. The constructor fixes
 * SettingsViewModel as the view model class and registers a SettingsContextListener, which injects
 * the activity through the component returned by generatedComponent() once a context is available.
 * That component's manager is created on the first call and reused after that. The default view
 * model factory is wrapped by Hilt's activity factory.
 */
package app.injection.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import settings.SettingsViewModel;

import com.belronex.passengerapp.presentation.base.BaseActivity;
import com.belronex.passengerapp.presentation.base.BaseViewModel;
import com.belronex.passengerapp.presentation.screens.settings.SettingsActivity;

public abstract class SettingsBaseActivity<T extends BaseViewModel> extends BaseActivity<T> implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so the unlocked null check in generatedComponent() sees an instance fully published by another
     * thread.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Guards only the creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Set by SettingsContextListener before it injects, so later context events do not inject
     * again.
     */
    public boolean injected = false;

    public SettingsBaseActivity() {
        // The unchecked double cast lets SettingsViewModel.class pass as Class<T>.
        super((Class<T>) (Class) SettingsViewModel.class);

        // The constructor casts this to SettingsActivity, so a subclass of another type throws
        // ClassCastException during construction.
        addOnContextAvailableListener(new SettingsContextListener((SettingsActivity) this));
    }

    // Creates the component manager lazily, with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The re-check inside the lock keeps two racing threads from creating separate
                // managers.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory gets this activity and the inherited factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
