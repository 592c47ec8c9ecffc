/*
 * Provides the pickup view model from the owner's ViewModelStore, creating it through the held
 * factory only the first time the key is requested.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.ViewModelProviderFactoryHolder
import app.pickup.PickupViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Adapter that creates [PickupViewModel] through a view model provider built with a [ViewModelProviderFactoryHolder].
 */
class TripViewModelProvider(
    val owner: ViewModelStoreOwner,
    val factory: ViewModelProviderFactoryHolder<PickupViewModel>,
) : () -> PickupViewModel {
    override fun invoke(): PickupViewModel {
        // No creation extras are handed to the factory.
        val provider = ViewModelProvider.create(owner, factory, CreationExtras.Empty)
        val modelClass = PickupViewModel::class
        // qualifiedName is null for local or anonymous classes, which the throw guards against.
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // For app.pickup the key is
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.pickup.PickupViewModel", matching
        // the library's default key.
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as PickupViewModel
    }
}
