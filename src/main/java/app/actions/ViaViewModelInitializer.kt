/*
 * Returns the ViaViewModel held by a ViewModelStoreOwner, creating it through the supplied factory
 * holder only when the store has no instance under the default key.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import app.di.ViewModelProviderFactoryHolder
import via.ViaViewModel

class ViaViewModelInitializer(
    val viewModelStoreOwner: ViewModelStoreOwner,
    val factory: ViewModelProviderFactoryHolder<ViaViewModel>
) :
    Lambda<Any>(0),
    Function0<Any> {

    /**
     * Builds a new provider on each call, but the store keeps the instance, so repeated calls on
     * one owner return the same view model.
     */
    override fun invoke(): Any {
        // Empty extras give the factory no entries to read, so any dependencies it needs must come
        // from the factory holder itself.
        val defaultCreationExtras = CreationExtras.Empty
        // Provider over the store, the factory and the default creation extras
        val provider = ViewModelProvider.create(viewModelStoreOwner, factory, defaultCreationExtras)
        val modelClass = ViaViewModel::class
        // Null only for local or anonymous classes, which then stop the lookup with
        // IllegalArgumentException.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key matches the provider's default key, so this shares its instance with plain
        // provider lookups of ViaViewModel.
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass) as ViaViewModel
    }
}
