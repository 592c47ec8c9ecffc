package app.actions

import app.transport.g_2
import androidx.lifecycle.k1_2
import app.di.ViewModelProviderFactoryHolder
import app.booking.offer.OfferViewModelImpl
import t4.a_2

/**
 * Adapter that creates [OfferViewModelImpl] through a view model provider built with a [ViewModelProviderFactoryHolder].
 */
class CaltaRixViewModelProvider(
    val owner: k1_2,
    val factory: ViewModelProviderFactoryHolder<OfferViewModelImpl>,
) : () -> OfferViewModelImpl {
    /**
     * Repeated calls with the same owner return the same cached view model.
     */
    override fun invoke(): OfferViewModelImpl {
        val provider = g_2.g(factory, "factory", a_2.a_3.b, "defaultCreationExtras", owner, factory, a_2.a_3.b)
        val modelClass = OfferViewModelImpl::class
        // Local and anonymous classes lack a qualified name and are rejected here.
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key is the default-key prefix plus the class name.
        return provider.a("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as OfferViewModelImpl
    }
}
