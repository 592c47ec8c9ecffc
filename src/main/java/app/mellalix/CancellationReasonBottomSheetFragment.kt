/*
 * Shows a cancellation-reason sheet whose whole content is a ComposeView running TooltipScreen
 * against the shared view model. Once the view exists, updateState fills the view model's
 * LiveData. Each resume calls trackView. A cancel, such as back or a tap outside, ends in
 * requestDismiss, which is the same path the sheet's OK button takes.
 */
package app.mellalix

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belronex.passengerapp.presentation.base.BaseBottomSheetFragment

abstract class CancellationReasonBottomSheetFragment<T : CancellationReasonViewModel>(
    viewModelClass: Class<T>
) : BaseBottomSheetFragment<T>(viewModelClass) {

    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.requestDismiss()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view from the base onCreateView is not used; the returned ComposeView is the sheet's
        // only content.
        return ComposeView(requireContext()).apply {
            setContent {
                TooltipScreen(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until the posted values arrive, TooltipScreen draws its placeholder initial values.
        viewModel.updateState()
    }

    final override fun onResume() {
        super.onResume()
        viewModel.trackView()
    }
}
