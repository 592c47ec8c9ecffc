/*
 * Returns the owner's DeliveryOrderViewModel, created through the given factory only when the
 * owner's store has none yet.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.deliveryorder.DeliveryOrderViewModel
import app.di.ViewModelProviderFactoryHolder

@Suppress("FunctionName")
class DeliveryOrderViewModelCreator(
    private val owner: ViewModelStoreOwner,
    private val factory: ViewModelProviderFactoryHolder<DeliveryOrderViewModel>
) : Function0<DeliveryOrderViewModel> {

    override operator fun invoke(): DeliveryOrderViewModel {

        // No creation extras are supplied, and the instance is looked up by class, so each owner
        // keeps one such view model.
        return ViewModelProvider.create(
            this.owner,
            this.factory,
            CreationExtras.Empty
        )[DeliveryOrderViewModel::class]
    }
}
