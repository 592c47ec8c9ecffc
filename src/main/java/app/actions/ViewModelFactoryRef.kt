/*
 * Lazily resolves the OfferViewModelImpl held by the owner's ViewModelStore, building it through
 * the holder factory with empty creation extras if absent.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras
import app.booking.offer.OfferViewModelImpl
import app.di.ViewModelProviderFactoryHolder

class ViewModelFactoryRef(private val owner: ViewModelStoreOwner, private val holder: ViewModelProviderFactoryHolder<OfferViewModelImpl>) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        val storeOwner = owner
        val factory = holder
        val extras = CreationExtras.Empty
        // Each call makes a fresh provider, yet the same owner yields the same stored instance.
        val provider = ViewModelProvider.create(storeOwner, factory, extras)
        val modelClass = OfferViewModelImpl::class
        // qualifiedName is null only for local or anonymous classes, and the lookup below needs
        // it.
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The view model is looked up under the provider's default key for its class
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass) as OfferViewModelImpl
    }
}
