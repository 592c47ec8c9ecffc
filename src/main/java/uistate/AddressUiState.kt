package uistate

import app.addresssearch.AddressContentState

/** What an address panel of the pickup sheet shows: its fields' content. */
data class AddressUiState(val content: AddressContentState = AddressContentState())
