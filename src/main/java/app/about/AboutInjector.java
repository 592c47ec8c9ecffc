/*
 * Entry point that the generated component is cast to in order to fill an AboutActivity.
 */
package app.about;

import com.belronex.passengerapp.presentation.screens.about.presentation.AboutActivity;

public interface AboutInjector {

    void injectAboutActivity(AboutActivity aboutActivity);
}
