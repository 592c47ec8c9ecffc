package flows

/** The app's two flows: [FIRST] signs the user in and onboards them, [SECOND] is the main screen. */
enum class FlowIds { FIRST, SECOND }
