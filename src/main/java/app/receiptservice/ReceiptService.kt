package app.receiptservice

import account.UserAccountRepositoryImpl
import android.app.Application
import app.booking.navigation.ReceiptFareAdapter
import messaging.BannerMessenger

/**
 * The receipt of a booking: its fares come through [fares] only, the passenger's account from
 * [accountSource], and its messages go to [messenger]. Its provide method is its only maker.
 */
class ReceiptService(
    val application: Application,
    val fares: ReceiptFareAdapter,
    val accountSource: UserAccountRepositoryImpl,
    val messenger: BannerMessenger,
)
