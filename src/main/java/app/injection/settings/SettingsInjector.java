/*
 * Entry point that the generated component is cast to in order to fill a SettingsActivity.
 */
package app.injection.settings;

import com.belronex.passengerapp.presentation.screens.settings.SettingsActivity;

public interface SettingsInjector {

    void injectSettingsActivity(SettingsActivity settingsActivity);
}
