/*
 * Supplies the BookingViewModel kept in the given owner's store, built through the injected
 * factory holder.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.booking4.BookingViewModel
import app.di.ViewModelProviderFactoryHolder

class BookingViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val factoryHolder: ViewModelProviderFactoryHolder<BookingViewModel>
) : () -> BookingViewModel {

    override fun invoke(): BookingViewModel {
        // ViewModelProvider hands back the instance already stored for this class, so repeated
        // calls share one view model and the holder builds it only once.
        return ViewModelProvider(
            owner.viewModelStore,
            factoryHolder,
            CreationExtras.Empty
        )[BookingViewModel::class]
    }
}
