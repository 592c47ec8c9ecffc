package app.booking4;

import androidx.lifecycle.ViewModelProvider;

import com.belronex.passengerapp.presentation.base.BaseViewModel;
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity;
import com.belronex.passengerapp.presentation.screens.menuMainActivity.MenuBaseActivity;

public abstract class BookingBaseActivity<T extends BaseViewModel> extends MenuBaseActivity<T> implements lz.b_2 {
    /**
     * Volatile, so the unlocked null check in a() sees an instance fully published by another
     * thread.
     */
    public volatile iz.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BookingBaseActivity() {
        // The view model class is always BookingViewModel, whatever T is. The double cast only
        // satisfies the generic type.
        super((Class<T>) (Class) BookingViewModel.class);
        // One listener per instance, tied to this activity.
        addOnContextAvailableListener(new BookingContextListener((BookingActivity) this));
    }

    // Creates the component manager lazily, with double-checked locking.
    @Override // lz.b_2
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
