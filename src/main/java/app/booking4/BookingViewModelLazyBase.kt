/*
 * Base fragment that exposes the activity-scoped BookingViewModel beside its own typed view model,
 * so fragments of one activity share one instance.
 */
package app.booking4

import androidx.fragment.app.activityViewModels
import app.di.ViewModelProviderFactoryHolder
import com.belronex.passengerapp.presentation.base.BaseScreenFragment
import com.belronex.passengerapp.presentation.base.BaseViewModel
import javax.inject.Inject

abstract class BookingViewModelLazyBase<T : BaseViewModel>(
    viewModelClass: Class<T>
) : BaseScreenFragment<T>(
    viewModelClass
) {
    @Inject
    internal lateinit var sharedViewModelFactory: ViewModelProviderFactoryHolder<BookingViewModel>

    /**
     * The factory is read only on the first getViewModel call, which must therefore come after
     * injection, or lateinit throws.
     */
    private val viewModelDelegate: Lazy<BookingViewModel> = activityViewModels { sharedViewModelFactory }
    fun getViewModel(): BookingViewModel = viewModelDelegate.value

    override fun shouldKeepViewModel(): Boolean = true
}
