package app.pickup

/**
 * Callback that starts the pairing chip selection work off the main thread.
 */
class PairingChipSelectedRef(private val viewModel: PickupViewModel): () -> Unit {

    override fun invoke() {
        // Runs in the view model scope on the IO dispatcher.
        c10.b_2.G(androidx.activity.e0_2.t(viewModel), v20.p0_2.c, null, OnPairingChipSelectedContinuation(viewModel), 2)
    }
}
