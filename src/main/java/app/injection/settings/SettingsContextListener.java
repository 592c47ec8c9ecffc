/*
 * Injects the settings activity into Hilt when its context becomes available, using the component
 * from generatedComponent(). The injected flag on the activity makes this happen at most once.
 */
package app.injection.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belronex.passengerapp.presentation.screens.settings.SettingsActivity;

public final class SettingsContextListener implements OnContextAvailableListener {

    public final SettingsBaseActivity activity;

    public SettingsContextListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    // Injects the activity once, when its context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        SettingsBaseActivity settingsBaseActivity = this.activity;
        if (!settingsBaseActivity.injected) {
            // The flag is set before the inject call, so an injection that throws is not retried
            // by a later callback.
            settingsBaseActivity.injected = true;
            ((SettingsInjector) settingsBaseActivity.generatedComponent()).injectSettingsActivity((SettingsActivity) settingsBaseActivity);
        }
    }
}
