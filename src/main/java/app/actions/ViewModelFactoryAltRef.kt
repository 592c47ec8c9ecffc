/*
 * Supplies the OfferViewModelImpl for an owner, creating it with the held factory only when the
 * owner's store lacks one.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras
import app.booking.offer.OfferViewModelImpl
import app.di.ViewModelProviderFactoryHolder

class ViewModelFactoryAltRef(private val owner: ViewModelStoreOwner, private val holder: ViewModelProviderFactoryHolder<OfferViewModelImpl>) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        val storeOwner = owner
        val factory = holder
        val extras = CreationExtras.Empty
        // A new provider is built on each call, but the instance lives in the owner's
        // ViewModelStore, so repeated calls for one owner return the same view model.
        val provider = ViewModelProvider.create(storeOwner, factory, extras)
        val modelClass = OfferViewModelImpl::class
        // qualifiedName is null only for local or anonymous classes.
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The view model is looked up under the provider's default key for its class
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass) as OfferViewModelImpl
    }
}
