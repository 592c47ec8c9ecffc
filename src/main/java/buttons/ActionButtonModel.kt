package buttons

/**
 * Text and click action of a button.
 */
data class ActionButtonModel(
    val buttonText: String,
    val action: () -> Unit,
)
