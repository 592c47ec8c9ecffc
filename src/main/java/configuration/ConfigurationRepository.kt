package configuration

/** The same settings as [app.onboarding.paymentmethod.ConfigurationRepository], under the package that some callers import. */
typealias ConfigurationRepository = app.onboarding.paymentmethod.ConfigurationRepository
