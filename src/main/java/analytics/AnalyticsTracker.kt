/*
 * Gives the payment method onboarding's analytics tracker a name in this package.
 */
package analytics

typealias AnalyticsTracker = app.onboarding.paymentmethod.AnalyticsTracker
