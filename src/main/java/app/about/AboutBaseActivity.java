/*
 * Base activity for the about screen that connects it to Hilt. The constructor fixes the view
 * model class and registers an AboutContextListener, which injects the activity through the
 * component returned by generatedComponent() once a context is available. The component manager is
 * built on the first call and reused by later calls, and the default view model factory is routed
 * through Hilt's activity factory.
 */
package app.about;

import androidx.lifecycle.ViewModelProvider;

import com.belronex.passengerapp.presentation.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import com.belronex.passengerapp.presentation.base.BaseViewModel;
import com.belronex.passengerapp.presentation.screens.about.presentation.AboutActivity;

public abstract class AboutBaseActivity<T extends BaseViewModel> extends BaseActivity<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked null check in generatedComponent() sees an instance fully published
     * by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards only the creation of componentManager in generatedComponent().
     */
    public final Object componentLock = new Object();
    /**
     * Set by AboutContextListener just before injecting, so a repeated context-available event
     * skips injection.
     */
    public boolean injected = false;

    public AboutBaseActivity() {
        // The double cast lets AboutViewModel.class pass as Class<T>, and the cast is unchecked.
        super((Class<T>) (Class) AboutViewModel.class);

        // The constructor casts this to AboutActivity, so a subclass of any other type fails here
        // with ClassCastException.
        addOnContextAvailableListener(new AboutContextListener((AboutActivity) this));
    }

    // Creates the component manager lazily, with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
