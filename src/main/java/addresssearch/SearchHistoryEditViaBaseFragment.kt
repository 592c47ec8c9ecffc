package addresssearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.addresssearch.SearchAddressBaseViewModel
import app.addresssearch.SearchAddressScreen
import com.belronex.passengerapp.PassengerAppApplication
import dagger.hilt.internal.GeneratedComponentManager

/**
 * An address step of the history's prebooking edit: the address search of its view model
 * ([searchViewModel], built by the app's graph). The activity's component injects the page on attach.
 */
abstract class SearchHistoryEditViaBaseFragment<T : SearchAddressBaseViewModel>(private val modelClass: Class<T>) : Fragment() {

    val searchViewModel: T by lazy {
        ViewModelProvider(this, (requireActivity().application as PassengerAppApplication).viewModelFactory(modelClass, requireActivity()))[modelClass]
    }

    open fun createPaddingModifier(): Modifier = Modifier

    /** Reads the step's arguments into the view model and loads its rows. */
    open fun loadArguments() = searchViewModel.loadData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((activity as? GeneratedComponentManager<*>)?.generatedComponent() as? HistoryEditSearchInjector)?.injectHistoryEditSearch(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (savedInstanceState == null) loadArguments()
        return ComposeView(requireContext()).apply { setContent { SearchAddressScreen(searchViewModel, createPaddingModifier()) } }
    }
}

/** The activity component's injection of the history edit's address steps. */
interface HistoryEditSearchInjector {
    fun injectHistoryEditSearch(page: SearchHistoryEditViaBaseFragment<*>)
}

/** The history edit's pickup step, on the same base. */
typealias SearchHistoryEditPickupBaseFragment<T> = SearchHistoryEditViaBaseFragment<T>
