/*
 * Returns the owner's CaltaRixViewModel, creating it through the given factory only when the
 * owner's store holds none.
 */
package app.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ViewModelProviderFactoryHolder
import caltarix.CaltaRixViewModel

@Suppress("FunctionName")
class CaltaRixViewModelCreator(
    private val owner: ViewModelStoreOwner,
    private val factory: ViewModelProviderFactoryHolder<CaltaRixViewModel>
) : Function0<CaltaRixViewModel> {

    override operator fun invoke(): CaltaRixViewModel {

        // No creation extras are passed, so the factory has to build the view model from its own
        // dependencies.
        return ViewModelProvider.create(
            this.owner,
            this.factory,
            CreationExtras.Empty
        )[CaltaRixViewModel::class]
    }
}
