/*
 * Supplies the PickupViewModel kept in the given ViewModelStore, and has factoryHolder create one
 * when the store has none yet.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.pickup.PickupViewModel
import kotlin.jvm.internal.Lambda
import app.di.ViewModelProviderFactoryHolder

class ElnoViaViewModelFactory(
    val store: ViewModelStore?,
    val factoryHolder: ViewModelProviderFactoryHolder<PickupViewModel>,
) : Lambda<PickupViewModel>(0), () -> PickupViewModel {
    override fun invoke(): PickupViewModel {
        // Each call builds a new provider, but get keys by class, so the same instance comes back
        // while the store lives; a null store throws.
        return ViewModelProvider(
            store = store!!,
            factory = factoryHolder,
            defaultCreationExtras = CreationExtras.Empty,
        ).get(PickupViewModel::class)
    }
}
