package payments

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.event.Action
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.ActionNavigator
import navigation.GetNavigationParamsUseCase
import result.DataResult

/**
 * The manage payment methods flow: hands the navigator the action the flow was started with, or
 * [Action.Closed], once, which sets the flow's graph.
 */
class ManagePaymentMethodsViewModel(
    application: Application,
    private val navigator: ActionNavigator,
    private val getNavigationParamsUseCase: GetNavigationParamsUseCase,
) : BaseViewModel(application) {

    private var started = false

    fun init() {
        if (started) return
        started = true
        val action = (getNavigationParamsUseCase() as? DataResult.Success)?.value ?: Action.Closed
        viewModelScope.launch(Dispatchers.Main) { navigator.handleEvent(action) }
    }
}
