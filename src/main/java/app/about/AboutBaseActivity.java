package app.about;

import androidx.lifecycle.ViewModelProvider;

import com.belronex.passengerapp.presentation.base.BaseActivity;
import com.belronex.passengerapp.presentation.base.BaseViewModel;
import com.belronex.passengerapp.presentation.screens.about.presentation.AboutActivity;

public abstract class AboutBaseActivity<T extends BaseViewModel> extends BaseActivity<T> implements lz.b_2 {
    /**
     * Volatile, so the unlocked null check in a() sees an instance fully published by another
     * thread.
     */
    public volatile iz.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public AboutBaseActivity() {
        // The view model class is always AboutViewModel, whatever T is. The double cast only
        // satisfies the generic type.
        super((Class<T>) (Class) AboutViewModel.class);

        // One listener per instance, tied to this activity.
        addOnContextAvailableListener(new AboutContextListener((AboutActivity) this));
    }

    // Creates the component manager lazily, with double-checked locking.
    @Override
    public final Object a() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new iz.a_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

}
