/*
 * Clears the view model's message LiveData whatever the throwable is, including null on normal
 * completion.
 */
package app.pickup

class PickupErrorHandler(
    private val viewModel: PickupViewModel,
) : Function1<Throwable?, Unit> {
    override fun invoke(@Suppress("UNUSED_PARAMETER") _throwable: Throwable?) {
        viewModel.messageLiveData.postValue(null)
    }
}
