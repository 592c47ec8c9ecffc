/*
 * Passes the configuration's vias-enabled flag to callback when invoked from a coroutine.
 */
package app.addresssearch

internal class ViasFeatureStatusCoroutine(private val callback: (status: Boolean) -> Unit, private val viewModel: AddressViewModel) {

    suspend operator fun invoke() {
        callback(viewModel.configurationRepository.isViasEnabled())
    }
}
