package app.actions

import app.transport.g_2
import androidx.lifecycle.k1_2
import date.DateViewModel
import app.di.ViewModelProviderFactoryHolder
import t4.a_2

/**
 * Adapter that creates [DateViewModel] through a view model provider built with a [ViewModelProviderFactoryHolder].
 */
class DateViewModelProvider(
    val owner: k1_2,
    val factory: ViewModelProviderFactoryHolder<DateViewModel>,
) : () -> DateViewModel {
    /**
     * Repeated calls with the same owner return the same cached instance.
     */
    override fun invoke(): DateViewModel {
        val provider = g_2.g(factory, "factory", a_2.a_3.b, "defaultCreationExtras", owner, factory, a_2.a_3.b)
        val modelClass = DateViewModel::class
        // A null qualified name means a local or anonymous class, which is rejected.
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.a("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as DateViewModel
    }
}
