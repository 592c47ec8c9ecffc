package fees

/** One line of the explanation of how fees work, shown beside the payment details. */
data class FeeExplanationItem(val text: String)
