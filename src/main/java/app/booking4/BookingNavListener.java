package app.booking4;

import com.belronex.passengerapp.presentation.base.BaseFragment;
import com.belronex.passengerapp.presentation.screens.bookingactivity.BlockableBottomSheetBehaviour;
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity;
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingNavGraphIds;
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment;
import com.belronex.taxis1010.R;

import banner.BannerAction;
import banner.BannerState;
import app.ui.helpers.StringResolver;

public final class BookingNavListener implements x4.n_2.b_2 {
    public final BookingActivity activity;

    public BookingNavListener(BookingActivity bookingActivity) {
        this.activity = bookingActivity;
    }

    @Override
    public final void a(x4.n_2 controller, x4.a0_2 destination) {
        int initialValue = BookingActivity.INITIAL_VALUE;
        BookingActivity activity = this.activity;
        c00.j_2.f(activity, "this$0");
        c00.j_2.f(controller, "controller");
        c00.j_2.f(destination, "destination");
        BaseFragment currentFragment = activity.currentPageFragment();

        boolean showBackButton = true;
        boolean isPickupPage = (currentFragment != null && currentFragment instanceof PickupAddressFragment);

        BlockableBottomSheetBehaviour blockableBottomSheetBehaviour = activity.bottomSheetBehaviour;
        if (blockableBottomSheetBehaviour != null) {
            // The sheet stays draggable only on the pickup page. Every other destination blocks
            // it.
            blockableBottomSheetBehaviour.blocked = !isPickupPage;
        } else {
            c00.j_2.l("bottomSheetBehaviour");
            // An unset behaviour ends in a NullPointerException, and nothing below runs.
            throw null;
        }

        BookingViewModel viewModel = activity.getViewModel();
        boolean isStartDestination = controller.i().H == destination.D;
        BaseFragment fragment = activity.currentPageFragment();
        // The back button shows only when the current page asks for one and the destination id is
        // not in NAV_GRAPH_IDS.
        if (!((fragment == null || !fragment.showsBackButton()) ? false : true) || BookingNavGraphIds.NAV_GRAPH_IDS.contains(destination.D)) {
            showBackButton = false;
        }
        // Both jobs get a(null) before the UI state is updated. Only sessionJob is reset to null
        // afterwards.
        v20.o1_2 pickupJob = viewModel.uiSetupJob;
        if (pickupJob != null) {
            pickupJob.a(null);
        }
        v20.o1_2 pickupJob2 = viewModel.sessionJob;
        if (pickupJob2 != null) {
            pickupJob2.a(null);
        }
        viewModel.sessionJob = null;
        BookingViewModel.updateUiState$default(viewModel, isStartDestination, null, 2);
        BannerState bannerState = null;
        if (showBackButton) {
            String appString = StringResolver.getAppString(viewModel, R.string.back_button_label_accessibility);
            b00.a_2<oz.z_2> noArgFunction = viewModel.onCancel;
            // The banner pairs the back label and left arrow with onCancel as its action.
            bannerState = new BannerState(new BannerAction(appString, R.drawable.ic_arrow_left), false, noArgFunction, null, 10);
        }
        // Null is posted when there is no back button, replacing any previous banner state.
        viewModel.confirmButtonState.postValue(bannerState);
        // Started last, after the UI state and banner have been posted.
        c10.b_2.G(androidx.activity.e0_2.t(viewModel), null, null, new BookingFlowStepChangeCoroutine(viewModel, null), 3);
    }
}
