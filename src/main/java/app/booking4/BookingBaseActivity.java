/*
 * Base activity for the booking screen that connects it to Hilt on top of MenuBaseActivity. The
 * constructor fixes the view model class and registers a BookingContextListener, which injects the
 * activity through the component returned by generatedComponent() once a context is available. The
 * component manager is built on the first call and then reused, and view models come from Hilt's
 * activity factory.
 */
package app.booking4;

import androidx.lifecycle.ViewModelProvider;

import com.belronex.passengerapp.presentation.base.BaseViewModel;
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity;
import com.belronex.passengerapp.presentation.screens.menuMainActivity.MenuBaseActivity;

public abstract class BookingBaseActivity<T extends BaseViewModel> extends MenuBaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked null check in generatedComponent() sees an instance fully published by another
     * thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Guards only the creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Set by BookingContextListener before it injects, so injection happens at most once per
     * instance.
     */
    public boolean injected = false;

    public BookingBaseActivity() {
        // The unchecked double cast lets BookingViewModel.class stand as Class<T>.
        super((Class<T>) (Class) BookingViewModel.class);
        // The constructor casts this to BookingActivity, so any other subclass fails here with
        // ClassCastException.
        addOnContextAvailableListener(new BookingContextListener((BookingActivity) this));
    }

    // Creates the component manager lazily, with double-checked locking.
    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The re-check under the lock stops a second manager from being made when two
                // threads race past the first check.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives this activity and the inherited factory together.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
