/*
 * Holds the given account repository under its interface type. The loggingId extension reads it
 * through that type.
 */
package app.logging

import account.UserAccountRepository
import account.UserAccountRepositoryImpl

class StripeLoggingHelper(loggerProvider: UserAccountRepositoryImpl) {
	val loggerProvider: UserAccountRepository = loggerProvider
}
