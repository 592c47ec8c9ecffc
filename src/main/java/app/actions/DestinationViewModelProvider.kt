/*
 * Fetches the destination view model from the owner's ViewModelStore, and only when none is stored
 * under the key does the held factory create one, which then stays in that store.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import destination.DestinationViewModel
import app.di.ViewModelProviderFactoryHolder
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Adapter that creates [DestinationViewModel] through a view model provider built with a [ViewModelProviderFactoryHolder].
 */
class DestinationViewModelProvider(
    val owner: ViewModelStoreOwner,
    val factory: ViewModelProviderFactoryHolder<DestinationViewModel>,
) : () -> DestinationViewModel {
    override fun invoke(): DestinationViewModel {
        // Creation extras are empty, so the factory sees none from here.
        val provider = ViewModelProvider.create(owner, factory, CreationExtras.Empty)
        val modelClass = DestinationViewModel::class
        // A local or anonymous class has no qualified name, which is what the throw handles.
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Key becomes
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:destination.DestinationViewModel", the
        // library's default form, so get(modelClass) elsewhere reaches the same instance.
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as DestinationViewModel
    }
}
