package app.onboarding.paymentmethod

import app.onboarding.names.ViewModelFragment

/**
 * An onboarding step's fragment: a [ViewModelFragment].
 */
typealias OnboardingBaseFragment<T> = ViewModelFragment<T>
