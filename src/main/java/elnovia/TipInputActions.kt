package elnovia

/** Hands each edit of the tip field to the sheet's view model. */
class TipInputValueChanged(private val viewModel: TipOption) : (String) -> Unit {
    override fun invoke(text: String) = viewModel.onValueChanged(text)
}

/** The sheet's close icon: the tip is left as it is and the sheet closes. */
class TipInputClearAction(private val viewModel: TipOption) : () -> Unit {
    override fun invoke() = viewModel.onCancelled()
}
