package app.ui.components

/**
 * State of one action button: hidden buttons draw nothing, and a button showing its loading
 * animation is disabled until the flag clears.
 */
data class ActionButtonModel(
    val mainText: String,
    val subtext: String? = null,
    val action: () -> Unit,
    val isVisible: Boolean = true,
    val isEnabled: Boolean = true,
    val promptLoadingAnimation: Boolean = false
)
