package app.actions

import app.transport.g_2
import androidx.lifecycle.k1_2
import app.di.ViewModelProviderFactoryHolder
import app.pickup.PickupViewModel
import t4.a_2

/**
 * Adapter that creates [PickupViewModel] through a view model provider built with a [ViewModelProviderFactoryHolder].
 */
class TripViewModelProvider(
    val owner: k1_2,
    val factory: ViewModelProviderFactoryHolder<PickupViewModel>,
) : () -> PickupViewModel {
    /**
     * Built fresh on each call, with the same factory and default creation extras passed in twice.
     */
    override fun invoke(): PickupViewModel {
        val provider = g_2.g(factory, "factory", a_2.a_3.b, "defaultCreationExtras", owner, factory, a_2.a_3.b)
        val modelClass = PickupViewModel::class
        // Local and anonymous classes have no qualified name, so they are rejected here.
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key joins the default-key prefix with the class name, so each owner holds one
        // PickupViewModel.
        return provider.a("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as PickupViewModel
    }
}
