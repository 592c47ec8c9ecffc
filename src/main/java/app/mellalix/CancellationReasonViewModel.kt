/*
 * Holds the state of a cancellation-reason sheet and its dismissal. Subclasses must supply the
 * title text and the styled body text, and may supply a tooltip icon, which is null by default.
 * updateState builds all four values and sets them with postValue, so the screen receives them
 * later on the main thread. Both the OK button and requestDismiss call the onDismiss function
 * given to the constructor.
 */
package app.mellalix

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.MutableLiveData
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import models.ActionButtonModel
import kt.getString
import icons.CardIcon

abstract class CancellationReasonViewModel(
    application: Application,
    private val onDismiss: () -> Unit
) : BaseViewModel(application) {

    val reasonText = MutableLiveData<String>()
    val tooltip = MutableLiveData<CardIcon?>()
    val textStyle = MutableLiveData<AnnotatedString>()
    val action = MutableLiveData<ActionButtonModel>()

    abstract fun createReasonText(): String

    open fun createTooltip(): CardIcon? = null

    /** The sheet was shown again; no sheet here sends an event for it. */
    open fun trackView() {}

    abstract fun createTextStyle(): AnnotatedString

    fun updateState() {
        reasonText.postValue(
            createReasonText()
        )
        tooltip.postValue(createTooltip())
        textStyle.postValue(createTextStyle())

        // onClick refers to requestDismiss, so pressing OK behaves exactly like cancelling the
        // sheet.
        action.postValue(
            ActionButtonModel(
                title = getString(R.string.generic_menu_ok),
                onClick = ::requestDismiss
            )
        )
    }

    /**
     * Marked final so that every subclass dismisses only through the constructor's onDismiss.
     */
    final override fun requestDismiss() {
        onDismiss()
    }
}
