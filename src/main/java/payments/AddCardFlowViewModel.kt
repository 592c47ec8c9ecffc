package payments

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.payment.flow.AddCardNavigator
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The add card flow: its graph, whose one page is the card entry, is set once, posted to the main
 * thread so that the flow's activity is the one on screen by then.
 */
class AddCardFlowViewModel(application: Application, private val navigator: AddCardNavigator) : BaseViewModel(application) {

    fun init() {
        viewModelScope.launch(Dispatchers.Main) {
            navigator.findNavController()?.takeIf { it.currentDestination == null }?.setGraph(R.xml.nav_graph_add_card)
        }
    }
}
