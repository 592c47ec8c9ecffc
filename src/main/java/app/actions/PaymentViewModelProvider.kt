package app.actions

import app.transport.g_2
import androidx.lifecycle.k1_2
import app.deliveryorder.DeliveryOrderViewModel
import app.di.ViewModelProviderFactoryHolder
import t4.a_2

/**
 * Adapter that creates [DeliveryOrderViewModel] through a view model provider built with a [ViewModelProviderFactoryHolder].
 */
class PaymentViewModelProvider(
    val owner: k1_2,
    val factory: ViewModelProviderFactoryHolder<DeliveryOrderViewModel>,
) : () -> DeliveryOrderViewModel {
    override fun invoke(): DeliveryOrderViewModel {
        val provider = g_2.g(factory, "factory", a_2.a_3.b, "defaultCreationExtras", owner, factory, a_2.a_3.b)
        val modelClass = DeliveryOrderViewModel::class
        // A null qualified name means a local or anonymous class, which cannot be keyed, so it
        // throws before the provider is asked.
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Provider calls with the same key return the same instance, so repeated invokes share one
        // view model per owner.
        return provider.a("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as DeliveryOrderViewModel
    }
}
