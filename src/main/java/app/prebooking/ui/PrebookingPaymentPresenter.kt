package app.prebooking.ui

import android.app.Application
import app.onboarding.paymentmethod.ConfigurationRepository
import app.payment.PaymentMethodUseCase
import app.platform.PlatformInfo
import context.ContextProvider
import messaging.BannerMessenger
import session.SessionManager

/**
 * The payment of a prebooking as PaymentFactories makes it: the settings, messages, stored
 * credentials, payment methods and device it works with. Its create method is its only maker.
 */
class PrebookingPaymentPresenter(
    val application: Application,
    val configurationRepository: ConfigurationRepository,
    val messenger: BannerMessenger,
    val credentials: SessionManager,
    val paymentMethods: PaymentMethodUseCase,
    val platformInfo: PlatformInfo,
    val activityHelper: ContextProvider,
)
