package app.addresssearch

// Reference to AddressViewModel.onPickupTextChanged: stores the pickup text, then searches for it.
class PickupTextChangedRef(private val viewModel: AddressViewModel) : Function2<String, Any?, Unit> {
    override fun invoke(text: String, p2: Any?) {
        // Stored before searching, so the pickup text is already set when the search for it
        // starts.
        viewModel.setPickupText(text)
        viewModel.searchAddresses(text)
    }
}
