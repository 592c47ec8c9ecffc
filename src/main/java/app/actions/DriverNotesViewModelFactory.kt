/*
 * Supplies the OfferViewModelImpl held in the given ViewModelStore, and has factoryHolder create
 * and store one on the first request.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.booking.offer.OfferViewModelImpl
import kotlin.jvm.internal.Lambda
import app.di.ViewModelProviderFactoryHolder

class DriverNotesViewModelFactory(
    val store: ViewModelStore?,
    val factoryHolder: ViewModelProviderFactoryHolder<OfferViewModelImpl>,
) : Lambda<OfferViewModelImpl>(0), () -> OfferViewModelImpl {
    override fun invoke(): OfferViewModelImpl {
        // store!! throws if no store was passed in; CreationExtras.Empty gives the factory no
        // extras to build from.
        return ViewModelProvider(
            store = store!!,
            factory = factoryHolder,
            defaultCreationExtras = CreationExtras.Empty,
        ).get(OfferViewModelImpl::class)
    }
}
