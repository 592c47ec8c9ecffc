package app.ui.components

/**
 * A shared empty lambda for optional actions that must not be null.
 */
val NoOpAction: () -> Unit = {}
