/*
 * Resolves the FlightInfoViewModel from the store, letting factoryHolder build and register it on
 * first access.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.prebooking.ui.FlightInfoViewModel
import kotlin.jvm.internal.Lambda
import app.di.ViewModelProviderFactoryHolder

class FlightInfoViewModelFactoryTwo(
    val store: ViewModelStore?,
    val factoryHolder: ViewModelProviderFactoryHolder<FlightInfoViewModel>,
) : Lambda<FlightInfoViewModel>(0), () -> FlightInfoViewModel {
    override fun invoke(): FlightInfoViewModel {
        // A null store fails at !! only when invoked, not at construction; empty extras mean the
        // factory gets no creation arguments.
        return ViewModelProvider(
            store = store!!,
            factory = factoryHolder,
            defaultCreationExtras = CreationExtras.Empty,
        ).get(FlightInfoViewModel::class)
    }
}
