/*
 * Shows a logo under a bottom sheet that asks for notification permission and then location
 * permission, based on the view model's state. OnboardingPermissionsScreen reads the pages flow
 * and passes screenType and showPermissionDialog to PermissionBottomSheet. That sheet shows either
 * a loading indicator or PermissionContent, which fills PermissionDialog with one type's image and
 * strings. Confirm taps call the view model, and its events flow is collected into a
 * PermissionRequestCollector that starts system permission requests. The launcher results then
 * move the state on.
 */
package onboarding.permissions

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import buttons.ButtonState
import com.belronex.taxis1010.R
import components.LoadingIndicator
import components.PrimaryButton
import designsystem.AppTheme
import dialogs.BottomSheetDialog
import kotlinx.coroutines.flow.update
import modifiers.logoModifier
import theme.LocalDimensions
import theme.Spacing

@Composable
fun ShowLogo() {
  Image(
    painter = painterResource(id = R.drawable.logo),
    contentDescription = "Logo",
    modifier = Modifier.logoModifier(),
    alignment = Alignment.Center
  )
}

// 1. STATEFUL COMPONENT: Handles state and side effects
@Composable
fun OnboardingPermissionsScreen(viewModel: OnboardingPermissionsViewModel) {
  val pages = viewModel.pages
  // collectAsStateWithLifecycle stops collecting below STARTED, so state keeps its last value
  // while the screen is in the background.
  val state by pages.collectAsStateWithLifecycle()

  // The granted flag is ignored. Whether notifications were allowed or denied, the callback clears
  // showPermissionDialog and switches the sheet to LOCATION, writing straight to the pages flow
  // instead of calling a view model method.
  val notificationLauncher =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
      pages.update { it.copy(showPermissionDialog = false, screenType = PermissionType.LOCATION) }
    }
  // This callback also drops the granted flag and leaves the next step to
  // onLocationPermissionResult, which is not told the outcome.
  val locationLauncher =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
      viewModel.onLocationPermissionResult()
    }

  val lifecycle = LocalLifecycleOwner.current.lifecycle
  // Keyed on Unit, this runs once while the screen stays composed. flowWithLifecycle cancels
  // collection below STARTED and restarts it on return. The collector keeps the two launchers,
  // which rememberLauncherForActivityResult holds across recompositions.
  LaunchedEffect(Unit) {
    viewModel.events
      .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
      .collect(PermissionRequestCollector(notificationLauncher, locationLauncher))
  }

  // 2. STATELESS CONTENT
  PermissionBottomSheet(
    screenType = state.screenType,
    showPermissionDialog = state.showPermissionDialog,
    onEnableNotificationPermissions = { viewModel.onEnableNotificationPermissions() },
    onEnableLocationPermission = { viewModel.onEnableLocationPermission() },
  )
}

/**
 * Passes an empty dismiss handler, so swipes or outside taps change no state here.
 */
@Composable
fun PermissionBottomSheet(
  showPermissionDialog: Boolean,
  screenType: PermissionType,
  onEnableNotificationPermissions: () -> Unit,
  onEnableLocationPermission: () -> Unit,
) {
  Column(
    modifier = Modifier.fillMaxWidth().padding(LocalDimensions.current.screenPadding),
  ) {
    // The 0.3 and 0.7 weights split the column's free height around the logo. For example, 300dp
    // of free space puts 90dp above the logo and 210dp below it.
    Spacer(Modifier.weight(0.3f))
    ShowLogo()
    Spacer(Modifier.weight(0.7f))
  }
  BottomSheetDialog(
    onDismissRequest = {},
    content = {
      when {
        // While showPermissionDialog is true, a spinner replaces the prompt until the notification
        // callback sets the flag to false.
        showPermissionDialog ->
          Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            LoadingIndicator()
          }
        else ->
          AnimatedContent(targetState = screenType, label = "") {
            PermissionContent(it, onEnableNotificationPermissions, onEnableLocationPermission)
          }
      }
    },
  )
}

@Composable
fun PermissionDialog(
  imageRes: Int,
  titleRes: Int,
  descriptionRes: Int,
  onConfirm: () -> Unit,
) {

  // Every prompt uses the same confirm label, whatever permission it asks for.
  Column(modifier = Modifier.background(AppTheme.colors.background)) {
    Box(
      modifier =
        Modifier.size(width = 128.dp, height = 128.dp).clip(CircleShape).background(Color.White),
      contentAlignment = Alignment.Center,
    ) {
      // The 108dp-tall image leaves 10dp above and below it inside the 128dp circle. The null
      // description marks it as decorative.
      Image(painterResource(imageRes), null, Modifier.size(width = 68.dp, height = 108.dp))
    }
    Spacer(Modifier.height(Spacing.medium))
    Text(
      modifier = Modifier.fillMaxWidth(),
      text = stringResource(titleRes),
      style = AppTheme.typography.headline.medium,
      color = AppTheme.colors.textPrimary,
      textAlign = TextAlign.Start,
    )
    Spacer(Modifier.height(Spacing.medium))
    Text(
      modifier = Modifier.fillMaxWidth(),
      text = stringResource(descriptionRes),
      style = AppTheme.typography.body.large,
      color = AppTheme.colors.textPrimary,
      textAlign = TextAlign.Start,
    )
    Spacer(Modifier.height(Spacing.large))
    PrimaryButton(
      modifier = Modifier.fillMaxWidth(),
      state =
        ButtonState(
          text = stringResource(R.string.push_notif_permission_dialog_confirm),
          onClick = onConfirm,
        ),
    )
  }
}

// 3. STATELESS UI: The actual visual content
@Composable
fun PermissionContent(
  type: PermissionType,
  onEnableNotificationPermissions: () -> Unit,
  onEnableLocationPermission: () -> Unit,
) {
  when (type) {
    PermissionType.NOTIFICATION -> {
      PermissionDialog(
        R.drawable.ic_notification_permission_prompt,
        R.string.push_notif_permission_dialog_title,
        R.string.push_notif_permission_dialog_description,
        onEnableNotificationPermissions,
      )
    }
    PermissionType.LOCATION -> {
      PermissionDialog(
        R.drawable.ic_crosshair,
        R.string.onboarding_location_permission_title,
        R.string.pickup_screen_locationpermissionError_text_fallback,
        onEnableLocationPermission,
      )
    }
    // NONE draws nothing, so the sheet has no prompt content.
    PermissionType.NONE -> Unit
  }
}
