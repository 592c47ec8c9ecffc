package app.pairing

/**
 * A callback to invoke when the code changed.
 *
 * @property viewModel The pair pay view model.
 */
internal class CodeChangedCallback(
    val viewModel: PairPayViewModel,
) : (String) -> Unit {

    /**
     * Callback to invoke when the code changed.
     *
     * @param codeState The entered code.
     */
    override fun invoke(codeState: String) {
        // postValue is safe to call from any thread, but its value lands later on the main thread,
        // and a burst of posts may keep only the last one.
        viewModel.pairCode.postValue(codeState)
    }
}
