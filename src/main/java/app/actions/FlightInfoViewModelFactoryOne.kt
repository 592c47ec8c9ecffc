/*
 * Lazily resolves a FlightInfoViewModel from the given store, creating it through factoryHolder
 * only when the store has none.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.prebooking.ui.FlightInfoViewModel
import kotlin.jvm.internal.Lambda
import app.di.ViewModelProviderFactoryHolder

class FlightInfoViewModelFactoryOne(
    val store: ViewModelStore?,
    val factoryHolder: ViewModelProviderFactoryHolder<FlightInfoViewModel>,
) : Lambda<FlightInfoViewModel>(0), () -> FlightInfoViewModel {
    override fun invoke(): FlightInfoViewModel {
        // This class and FlightInfoViewModelFactoryTwo share one FlightInfoViewModel over the same
        // store because get keys by class; a null store throws here.
        return ViewModelProvider(
            store = store!!,
            factory = factoryHolder,
            defaultCreationExtras = CreationExtras.Empty,
        ).get(FlightInfoViewModel::class)
    }
}
