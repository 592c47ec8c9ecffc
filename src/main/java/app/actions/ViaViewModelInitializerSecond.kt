package app.actions

import androidx.lifecycle.k1_2
import b00.Function0
import c00.Lambda
import app.di.ViewModelProviderFactoryHolder
import via.ViaViewModel

/**
 * Lazily obtains the ViaViewModel from the owner's store, using the given factory and default
 * creation extras.
 */
class ViaViewModelInitializerSecond(
    val viewModelStoreOwner: k1_2,
    val factory: ViewModelProviderFactoryHolder<ViaViewModel>
) :
    Lambda(0),
    Function0 {

    override fun invoke(): Any {
        val defaultCreationExtras = t4.a_2.a_3.b
        // Provider over the store, the factory and the default creation extras
        val provider: t4.f_2 = a9.g_2.g(
            factory, "factory", defaultCreationExtras, "defaultCreationExtras",
            viewModelStoreOwner, factory, defaultCreationExtras
        )
        val modelClass = ViaViewModel::class
        // A class without a qualified name cannot form the store key, so it is rejected before
        // lookup.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Same key as any other ViaViewModel lookup on this owner, so both initializers share one
        // instance.
        return provider.a("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass) as ViaViewModel
    }
}
