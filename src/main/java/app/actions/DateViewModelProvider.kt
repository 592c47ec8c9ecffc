/*
 * Returns the owner's stored date view model, asking the held factory for a new one only when the
 * store has none under the key.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import date.DateViewModel
import app.di.ViewModelProviderFactoryHolder
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Adapter that creates [DateViewModel] through a view model provider built with a [ViewModelProviderFactoryHolder].
 */
class DateViewModelProvider(
    val owner: ViewModelStoreOwner,
    val factory: ViewModelProviderFactoryHolder<DateViewModel>,
) : () -> DateViewModel {
    override fun invoke(): DateViewModel {
        // No creation extras are passed on to the factory.
        val provider = ViewModelProvider.create(owner, factory, CreationExtras.Empty)
        val modelClass = DateViewModel::class
        // Null only for local or anonymous classes, hence the guard.
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // For package date the key is
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:date.DateViewModel", matching the
        // library's default key so repeated calls with one owner return one instance.
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as DateViewModel
    }
}
