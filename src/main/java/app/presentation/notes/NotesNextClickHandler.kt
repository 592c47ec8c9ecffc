/*
 * Click callback for the notes save button: it sends an analytics event through the view model's
 * messenger, then starts the save coroutine.
 */
package app.presentation.notes

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.sendEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messaging.BannerMessenger

@Suppress("FunctionName")
class NotesNextClickHandler(
    private val notesViewModel: Any?
) : Function0<Unit> {

    override operator fun invoke() {
        val vm: NotesViewModel = this.notesViewModel as NotesViewModel
        val analytics: BannerMessenger = vm.analytics

        val event = AnalyticsEvent

        sendEvent(vm, analytics, event)

        // Runs on the IO dispatcher inside viewModelScope, so clearing the view model cancels the
        // save, and invoke returns before saving ends.
        vm.viewModelScope.launch(Dispatchers.IO) { vm.saveNotes() }
    }
}
