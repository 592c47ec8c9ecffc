/*
 * Injects the about activity into Hilt when its context becomes available, through the component
 * from generatedComponent(), and uses the activity's injected flag to skip every later call.
 */
package app.about;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belronex.passengerapp.presentation.screens.about.presentation.AboutActivity;

public final class AboutContextListener implements OnContextAvailableListener {

    public final AboutBaseActivity activity;

    public AboutContextListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    // Injects the activity once, when its context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        AboutBaseActivity aboutBaseActivity = this.activity;
        if (!aboutBaseActivity.injected) {
            // The flag is set before the inject call, so if injection throws, a later callback
            // does not retry it.
            aboutBaseActivity.injected = true;
            ((AboutInjector) aboutBaseActivity.generatedComponent()).injectAboutActivity((AboutActivity) aboutBaseActivity);
        }
    }
}
