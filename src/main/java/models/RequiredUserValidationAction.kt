package models

/**
 * An action the user must take before going on, shown as a tappable field with [title].
 */
class RequiredUserValidationAction(val title: String?, val onClick: () -> Unit)
