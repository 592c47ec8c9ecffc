package binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.belronex.taxis1010.R
import databinding.LayoutBinding

/**
 * The binding of the questions flow's layout: its navigation host, given the flow's graph by
 * [setup].
 */
abstract class QuestionsFlowBinding(component: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    LayoutBinding(component, root, bindings) {

    fun setup() {
        root.findViewById<FragmentContainerView>(R.id.activity_questions_flow_nav_host)!!
            .getFragment<NavHostFragment>().navController.setGraph(R.xml.nav_graph_questions_flow)
    }
}
