package app.onboarding.paymentmethod

/**
 * The step's button, as the shared buttons describe it.
 */
typealias ActionButtonModel = buttons.ActionButtonModel
