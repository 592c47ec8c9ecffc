/*
 * Names that same onboarding tracker type again, identical to AnalyticsTracker.
 */
package analytics

typealias DefaultAnalyticsTracker = app.onboarding.paymentmethod.AnalyticsTracker
