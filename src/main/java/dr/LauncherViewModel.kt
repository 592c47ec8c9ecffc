package dr

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel

/**
 * Decides where the app goes from the launcher: a user without a session signs in first.
 */
class LauncherViewModel(application: Application) : AndroidViewModel(application) {

    fun onResumed() {
        val app = getApplication<Application>()
        app.startActivity(
            Intent().setClassName(app, LOGIN_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    private companion object {
        const val LOGIN_ACTIVITY = "com.belronex.passengerapp.presentation.screens.login.LoginActivity"
    }
}
