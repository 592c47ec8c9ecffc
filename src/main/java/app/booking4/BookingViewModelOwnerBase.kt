package app.booking4

import androidx.fragment.app.activityViewModels
import app.di.ViewModelProviderFactoryHolder
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.belronex.passengerapp.presentation.base.BaseViewModel
import javax.inject.Inject

/**
 * T is the fragment's own view model; the shared BookingViewModel is a separate instance owned by
 * the activity.
 */
abstract class BookingViewModelOwnerBase<T : BaseViewModel>(
    viewModelClass: Class<T>
) : BaseFragment<T>(
    viewModelClass
) {
    /**
     * Must be injected before viewModelProvider is first read, because the lazy delegate reads
     * this factory then.
     */
    @Inject
    internal lateinit var sharedViewModelFactory: ViewModelProviderFactoryHolder<BookingViewModel>

    /**
     * Fragments inheriting this class specify their own generic viewModel,
     * but the shared BookingViewModel is always scoped to the activity.
     */
    private val viewModelProvider: BookingViewModel by activityViewModels { sharedViewModelFactory }
}
