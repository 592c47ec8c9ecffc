package payments

import android.app.Application
import app.payment.flow.AddCardNavigator
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R

/** The add card flow: its graph, whose one page is the card entry, is set once. */
class AddCardFlowViewModel(application: Application, private val navigator: AddCardNavigator) : BaseViewModel(application) {

    fun init() {
        navigator.findNavController()?.takeIf { it.currentDestination == null }?.setGraph(R.xml.nav_graph_add_card)
    }
}
