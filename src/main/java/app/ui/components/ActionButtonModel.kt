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
) {
    /**
     * A visible button labelled [text] that calls [onClick]; while [isLoading] it shows its loading
     * animation.
     */
    constructor(
        text: String,
        subtext: String? = null,
        isEnabled: Boolean = true,
        isLoading: Boolean = false,
        onClick: () -> Unit,
    ) : this(mainText = text, subtext = subtext, action = onClick, isEnabled = isEnabled, promptLoadingAnimation = isLoading)

    /**
     * A visible, enabled button labelled [text] that calls [action]; while [isBusy] it shows its
     * loading animation.
     */
    constructor(
        text: String,
        isBusy: Boolean = false,
        action: () -> Unit,
    ) : this(mainText = text, action = action, promptLoadingAnimation = isBusy)

    /**
     * The label; the same as [mainText].
     */
    val text: String
        get() = mainText

    /**
     * The click action; the same as [action].
     */
    val onClick: () -> Unit
        get() = action
}
