/*
 * Supplies the offer view model from the owner's ViewModelStore, building it through the held
 * factory only when no instance is stored under the key yet.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.ViewModelProviderFactoryHolder
import app.booking.offer.OfferViewModelImpl
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Adapter that creates [OfferViewModelImpl] through a view model provider built with a [ViewModelProviderFactoryHolder].
 */
class CaltaRixViewModelProvider(
    val owner: ViewModelStoreOwner,
    val factory: ViewModelProviderFactoryHolder<OfferViewModelImpl>,
) : () -> OfferViewModelImpl {
    override fun invoke(): OfferViewModelImpl {
        // Empty creation extras mean the factory receives no extras from this call.
        val provider = ViewModelProvider.create(owner, factory, CreationExtras.Empty)
        val modelClass = OfferViewModelImpl::class
        // qualifiedName is null for local or anonymous classes, which is the case the throw
        // covers.
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Key is the default-key prefix plus the class name, e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.booking.offer.OfferViewModelImpl",
        // the same key the library's get(modelClass) uses, so both lookups share one stored
        // instance.
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as OfferViewModelImpl
    }
}
