package tip

import util.ResolvableString

/** A prompt on the sheet: its text and what a tap on it does. */
data class TipState(val text: ResolvableString, val onClick: () -> Unit)
