package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ViewModelProviderFactoryHolder
import app.prebooking.ui.FlightInfoViewModel
import kotlin.jvm.internal.Lambda

/**
 * Resolves the prebooking confirmation's view model from the given store, as [ElnoViaViewModelFactory]
 * resolves the pickup's, so the via search reaches the instance that the confirmation shows.
 */
class EditPrebookingConfirmationViewModelFactory(
    val store: ViewModelStore?,
    val factoryHolder: ViewModelProviderFactoryHolder<FlightInfoViewModel>,
) : Lambda<FlightInfoViewModel>(0), () -> FlightInfoViewModel {
    override fun invoke(): FlightInfoViewModel =
        ViewModelProvider(store = store!!, factory = factoryHolder, defaultCreationExtras = CreationExtras.Empty).get(FlightInfoViewModel::class)
}
