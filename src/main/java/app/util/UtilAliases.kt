package app.util

/** The app's one-time event ([events.Event]) under the package that the tip screen imports. */
typealias Event<T> = events.Event<T>

/** The state flow factory ([app.flow.StateFlowFactory]) under the package that the tip screen imports. */
typealias StateFlowFactory = app.flow.StateFlowFactory

/** The accessibility text helper ([app.ui.components.AccessibilityTextHelper]) under the tip screen's import. */
typealias AccessibilityTextHelper = app.ui.components.AccessibilityTextHelper
