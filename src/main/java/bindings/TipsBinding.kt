package bindings

import android.view.View
import androidx.databinding.DataBindingComponent
import databinding.LayoutBinding
import tips.TipsViewModel

/** The binding of the tips activity's layout: its navigation host, which shows the tip screens' graph. */
abstract class TipsBinding(component: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    LayoutBinding(component, root, bindings) {

    var viewModel: TipsViewModel? = null
}
