/*
 * Composable body of the address screen: it draws the view model's addressItems with
 * AddressItemsList, and skips the group when the changed flags and the composer show that nothing
 * needs redrawing.
 */
package app.addresssearch

import androidx.compose.runtime.Composer
import app.components.AddressItemsList

internal class ScreenContentLambda(val screen: AddressScreen<AddressViewModel>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AddressItemsList(screen.viewModel.addressItems, null, composer, 8, 2)
        }
    }
}
