package platform

/** The activity on screen, as the favourites' views reach it. */
typealias ActivityHost = app.questions.navigation.ActivityHost
