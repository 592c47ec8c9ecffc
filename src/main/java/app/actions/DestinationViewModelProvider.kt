package app.actions

import app.transport.g_2
import androidx.lifecycle.k1_2
import destination.DestinationViewModel
import app.di.ViewModelProviderFactoryHolder
import t4.a_2

/**
 * Adapter that creates [DestinationViewModel] through a view model provider built with a [ViewModelProviderFactoryHolder].
 */
class DestinationViewModelProvider(
    val owner: k1_2,
    val factory: ViewModelProviderFactoryHolder<DestinationViewModel>,
) : () -> DestinationViewModel {
    /**
     * The provider is built on each call, but the view model comes from the owner's cache.
     */
    override fun invoke(): DestinationViewModel {
        val provider = g_2.g(factory, "factory", a_2.a_3.b, "defaultCreationExtras", owner, factory, a_2.a_3.b)
        val modelClass = DestinationViewModel::class
        // Local and anonymous classes lack a qualified name and are rejected here.
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.a("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as DestinationViewModel
    }
}
