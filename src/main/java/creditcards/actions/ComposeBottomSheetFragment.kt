/*
 * Base bottom sheet that hosts the card-action list in Compose, typed to a CardActionsViewModel
 * subclass. Once the view exists it fills the view model's cards from loadCards. Cancelling the
 * sheet passes control to the view model's dismiss callback.
 */
package creditcards.actions

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belronex.passengerapp.presentation.base.BaseBottomSheetFragment

abstract class ComposeBottomSheetFragment<T : CardActionsViewModel>(viewModelClass: Class<T>) :
    BaseBottomSheetFragment<T>(viewModelClass) {

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadCards runs on the calling thread and its result is posted, so the rows appear on a
        // later main-thread pass.
        viewModel.cards.postValue(viewModel.loadCards())
    }

    final override fun onResume() {
        super.onResume()
        // Only reads the view model; nothing else happens on resume.
        viewModel
    }

    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel, such as back or an outside tap, reaches the dismiss callback the view model
        // was built with.
        viewModel.dismiss()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View {
        // The parent's view is ignored; the ComposeView below becomes the sheet's whole content.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent { CardActionsContent(viewModel) }
        }
    }
}
