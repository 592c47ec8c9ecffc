/*
 * Looks up the delivery order view model in the owner's ViewModelStore, asking the held factory to
 * build one only when the key has nothing stored, so later calls with the same owner get that same
 * instance.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.deliveryorder.DeliveryOrderViewModel
import app.di.ViewModelProviderFactoryHolder
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Adapter that creates [DeliveryOrderViewModel] through a view model provider built with a [ViewModelProviderFactoryHolder].
 */
class PaymentViewModelProvider(
    val owner: ViewModelStoreOwner,
    val factory: ViewModelProviderFactoryHolder<DeliveryOrderViewModel>,
) : () -> DeliveryOrderViewModel {
    override fun invoke(): DeliveryOrderViewModel {
        // The factory receives empty creation extras from this call.
        val provider = ViewModelProvider.create(owner, factory, CreationExtras.Empty)
        val modelClass = DeliveryOrderViewModel::class
        // Only local or anonymous classes lack a qualified name, which is the case the throw
        // reports.
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Key is
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.deliveryorder.DeliveryOrderViewModel",
        // the library's default form, so get(modelClass) on the same owner shares this instance.
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as DeliveryOrderViewModel
    }
}
