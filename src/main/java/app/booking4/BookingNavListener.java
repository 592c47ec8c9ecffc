/*
 * Resets the booking flow's UI on every navigation destination change. It blocks the bottom sheet
 * unless the pickup address page is showing and cancels the view model's UI setup and session
 * jobs. It then reports whether the destination is the graph's start and posts either a
 * back-button banner or null as the cancel-button state. Last, it launches a step-change coroutine
 * in the view model scope.
 */
package app.booking4;

import com.belronex.passengerapp.presentation.base.BaseFragment;
import com.belronex.passengerapp.presentation.screens.bookingactivity.BlockableBottomSheetBehaviour;
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity;
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingNavGraphIds;
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment;
import com.belronex.taxis1010.R;

import banner.BannerState;
import android.app.Application;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import banner.IconChip;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BookingNavListener implements NavController.OnDestinationChangedListener {
    public final BookingActivity activity;

    public BookingNavListener(BookingActivity bookingActivity) {
        this.activity = bookingActivity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        int initialValue = BookingActivity.INITIAL_VALUE;
        BookingActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Fragment currentFragment = activity.currentPageFragment();

        boolean showBackButton = true;
        // Only the pickup address page leaves the sheet unblocked. Any other page, or no page at
        // all, blocks it.
        boolean isPickupPage = (currentFragment != null && currentFragment instanceof PickupAddressFragment);

        BlockableBottomSheetBehaviour blockableBottomSheetBehaviour = activity.bottomSheetBehaviour;
        if (blockableBottomSheetBehaviour != null) {
            blockableBottomSheetBehaviour.setBlocked(!isPickupPage);
        } else {
            // An unset behaviour throws Kotlin's uninitialized-property exception, so nothing
            // below runs before the sheet exists.
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehaviour");
            throw null;
        }

        BookingViewModel viewModel = activity.getViewModel();
        // This is true only when the new destination's id equals the graph's start destination id.
        boolean isStartDestination = controller.getGraph().getStartDestinationId() == destination.getId();
        BaseFragment<?> fragment = activity.currentPageFragment() instanceof BaseFragment ? (BaseFragment<?>) activity.currentPageFragment() : null;
        // The back button is hidden when the current page is not a BaseFragment, when that
        // fragment's showsBackButton() is false, or when the destination id is in NAV_GRAPH_IDS.
        // For example, a BaseFragment returning true on a destination outside that list keeps it
        // shown.
        if (!((fragment == null || !fragment.showsBackButton()) ? false : true) || BookingNavGraphIds.INSTANCE.getNAV_GRAPH_IDS().contains(destination.getId())) {
            showBackButton = false;
        }
        // Both jobs are cancelled before the new UI state is set, so neither keeps running for the
        // previous destination. Only the session job reference is cleared afterwards.
        Job pickupJob = viewModel.getUiSetupJob();
        if (pickupJob != null) {
            pickupJob.cancel(null);
        }
        Job pickupJob2 = viewModel.getSessionJob();
        if (pickupJob2 != null) {
            pickupJob2.cancel(null);
        }
        viewModel.setSessionJob(null);
        viewModel.updateUiState(isStartDestination);
        BannerState bannerState = null;
        if (showBackButton) {
            String appString = ((Application) viewModel.getApplication()).getString(R.string.back_button_label_accessibility);
            kotlin.jvm.functions.Function0<kotlin.Unit> noArgFunction = viewModel.getOnCancel();
            // The banner pairs the accessibility label with the left-arrow icon, a false flag and
            // the view model's onCancel function.
            bannerState = new BannerState(new IconChip(appString, R.drawable.ic_arrow_left), false, noArgFunction);
        }
        // postValue hands the value to the main thread later, so observers see the banner or null
        // after this callback returns. A null value clears any earlier banner.
        viewModel.getCancelButtonState().postValue(bannerState);
        // The coroutine runs in the view model scope, so clearing the view model cancels it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BookingFlowStepChangeCoroutine(viewModel, null));
    }
}
