package onboarding.permissions

import android.app.Application
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Onboarding step that asks for the notification permission, then the location permission, and
 * then calls [next] to leave the step.
 */
class OnboardingPermissionsViewModel(
  application: Application,
  private val next: suspend () -> Any?,
) : BaseViewModel(application) {

  /**
   * The screen also writes to this state when the notification prompt returns.
   */
  val pages = MutableStateFlow(PermissionsState())

  // Buffered, so a request sent while the screen is stopped is delivered once it starts again.
  private val requests = Channel<PermissionEvent>(Channel.BUFFERED)

  /**
   * One-shot prompt requests; each is delivered to one collector only.
   */
  val events: Flow<PermissionEvent> = requests.receiveAsFlow()

  /**
   * Below Android 13 there is no notification prompt, so the location page follows at once.
   */
  fun onEnableNotificationPermissions() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      pages.update { it.copy(screenType = PermissionType.LOCATION) }
      return
    }
    pages.update { it.copy(showPermissionDialog = true) }
    viewModelScope.launch { requests.send(PermissionEvent.RequestNotificationPermissionEvent) }
  }

  fun onEnableLocationPermission() {
    viewModelScope.launch { requests.send(PermissionEvent.RequestLocationPermissionEvent) }
  }

  /**
   * Granted or denied, the step ends here.
   */
  fun onLocationPermissionResult() {
    viewModelScope.launch { next() }
  }
}
