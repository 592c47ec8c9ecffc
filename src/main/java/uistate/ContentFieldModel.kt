package uistate

/**
 * One field of a form: its label, the text it holds, what a screen reader says of it, and what
 * typing, its clear button and its icon do (a field with [onIconClicked] is picked, not typed).
 */
data class ContentFieldModel(
    val label: String = "",
    val value: String = "",
    val contentDescription: String? = null,
    val onValueChanged: (String) -> Unit = {},
    val onClearButtonClicked: (() -> Unit)? = null,
    val onIconClicked: (() -> Unit)? = null,
)

/** The app's action button, under the package that the flight info screen imports. */
typealias ActionButtonModel = app.ui.components.ActionButtonModel
