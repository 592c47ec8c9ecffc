package app.uimodel

/** The badge that a menu entry may carry; see [app.badge.BadgeState]. */
typealias BadgeModel = app.badge.BadgeState
