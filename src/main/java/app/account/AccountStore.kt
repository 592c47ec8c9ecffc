package app.account

import account.UserAccountRepositoryImpl
import android.app.Application
import app.booking.navigation.BookingStateAdapter
import messaging.BannerMessenger

/** The passenger's account as the booking flow holds it, built by `ServiceProvidersModule.provideAccountStore`. */
class AccountStore(
    val application: Application,
    val bookingState: BookingStateAdapter,
    val accountSource: UserAccountRepositoryImpl,
    val profileRefreshSource: BannerMessenger,
)
