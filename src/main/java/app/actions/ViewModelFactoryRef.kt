package app.actions

import app.transport.g_2
import androidx.lifecycle.k1_2
import c00.a0_2
import c00.l_2
import t4.a_2
import app.booking.offer.OfferViewModelImpl
import app.di.ViewModelProviderFactoryHolder

/**
 * Lazily resolves the offer view model from the owner's store using the held factory.
 */
class ViewModelFactoryRef(private val owner: k1_2, private val holder: ViewModelProviderFactoryHolder<OfferViewModelImpl>) : l_2(0), Function0<Any> {
    override fun invoke(): Any {
        val storeOwner = owner
        val factory = holder
        val extras = a_2.a_3.b
        val provider = g_2.g(factory, "factory", extras, "defaultCreationExtras", storeOwner, factory, extras)
        val modelClass = a0_2.a(OfferViewModelImpl::class.java)
        // The class name is needed to build the store key; a class without one is rejected.
        val canonicalName = modelClass.b()
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The view model is looked up under the provider's default key for its class
        return provider.a("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass) as OfferViewModelImpl
    }
}
