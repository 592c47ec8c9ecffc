package app.footer

/** The action under the address search's rows. */
data class FooterState(val text: String, val onClick: () -> Unit)
