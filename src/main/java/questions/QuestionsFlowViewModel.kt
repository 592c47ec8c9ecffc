package questions

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.event.Action
import app.navigation.QuestionsNavigator
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.GetNavigationParamsUseCase
import result.DataResult

/**
 * The questions flow: opens the questions for the action the flow was started with, or
 * [Action.Closed] when it was started without one.
 */
class QuestionsFlowViewModel(
    application: Application,
    private val navigator: QuestionsNavigator,
    private val getNavigationParamsUseCase: GetNavigationParamsUseCase,
) : BaseViewModel(application) {

    /**
     * Set once the questions are opened, so a re-created activity keeps the pages its navigation
     * host restores.
     */
    private var started = false

    /**
     * Posted to the main thread, so the questions open once the flow's activity is on screen.
     */
    fun start() {
        if (started) return
        started = true
        val action = (getNavigationParamsUseCase() as? DataResult.Success)?.value ?: Action.Closed
        viewModelScope.launch(Dispatchers.Main) { navigator.openQuestions(action) }
    }
}
