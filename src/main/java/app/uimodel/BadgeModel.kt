package app.uimodel

/**
 * The badge that a menu entry may carry; the entries made so far carry none.
 */
class BadgeModel
