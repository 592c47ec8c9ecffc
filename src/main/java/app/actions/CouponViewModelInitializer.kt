/*
 * Returns the OfferViewModelImpl held in the given owner's ViewModelStore, asking the factory
 * holder to build it only when the store has none under the default key.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.booking.offer.OfferViewModelImpl
import app.di.ViewModelProviderFactoryHolder

class CouponViewModelInitializer(
    val viewModelStoreOwner: ViewModelStoreOwner,
    val factory: ViewModelProviderFactoryHolder<OfferViewModelImpl>
) : () -> Any {

    override fun invoke(): Any {
        val defaultCreationExtras = CreationExtras.Empty
        // Provider over the store, the factory and the default creation extras
        val provider = ViewModelProvider(viewModelStoreOwner.viewModelStore, factory, defaultCreationExtras)
        val modelClass = OfferViewModelImpl::class
        // qualifiedName is null only for local or anonymous classes, and then no key can be built,
        // so the lookup stops with IllegalArgumentException.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This key matches the provider's default key, so repeated calls on one store return the
        // same instance.
        return provider["androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass.java] as OfferViewModelImpl
    }
}
