package app.fare

import activityhost.ActivityHost
import android.app.Application
import app.booking.navigation.FareAdapterFive
import app.booking.navigation.FareAdapterFour
import app.booking.navigation.FareAdapterOne
import app.booking.navigation.FareAdapterSix
import app.booking.navigation.FareAdapterThree
import app.booking.navigation.FareAdapterTwo
import app.onboarding.paymentmethod.AnalyticsTracker
import app.onboarding.paymentmethod.ConfigurationRepository
import app.receiptservice.ReceiptService
import delivery.DeliveryRepository
import fares.FareRepository
import languagesupport.LanguageSupportImpl
import messaging.BannerMessenger
import paymentmethod.PaymentMethodSource

/** The fares of the booking being made and their sources, built by `ServiceProvidersModule.provideFareService`. */
class FareService(
    val application: Application,
    val fareQuoteSource: FareRepository,
    val rideSource: ActivityHost,
    val profileRefreshSource: BannerMessenger,
    val paymentSource: PaymentMethodSource,
    val localeSource: LanguageSupportImpl,
    val fareOne: FareAdapterOne,
    val dispatchSource: DeliveryRepository,
    val receiptSource: ReceiptService,
    val fareThree: FareAdapterThree,
    val analyticsTracker: AnalyticsTracker,
    val timerSource: DeliveryRepository,
    val configurationRepository: ConfigurationRepository,
    val fareFour: FareAdapterFour,
    val fareFive: FareAdapterFive,
    val fareSix: FareAdapterSix,
    val fareTwo: FareAdapterTwo,
)
