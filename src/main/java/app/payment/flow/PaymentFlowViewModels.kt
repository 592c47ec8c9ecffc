/*
 * Builds the view models of the payment method screens and of the booking's payment picker. create
 * picks a branch by the requested class and wires each view model to three things: a navigator
 * over whichever activity the app's context provider holds, the app's payment method source, and
 * the session. The set of classes lists what create is meant for. A class with no branch of its
 * own falls to the last one, which builds an authorization service from the repository providers
 * module instead.
 */
package app.payment.flow

import app.booking.navigation.RepositoryProvidersModule
import app.actions.FeatureModule
import activityhost.ActivityHost
import addcard.ManagePaymentMethodsAddCardViewModel
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.actions.GoToAddCardRef
import app.actions.GoToCreditCardActionsRef
import app.actions.AddCardDismissRef
import app.actions.OnAddCardDismissRef
import app.actions.ScreenViewModelFactories
import app.creditcard.CreditCardActionsViewModel
import app.deeplink.ActivityIntent
import app.deeplink.DeepLinkHandlerImpl
import app.deeplink.IntentRepository
import app.onboarding.paymentmethod.AnalyticsTracker
import app.onboarding.paymentmethod.ConfigurationRepository
import app.payments.ClientSecretRepository
import cards.CardRepositoryImpl
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.booking.prebooking.paymentselection.PaymentPickerDialogViewModel
import com.belronex.taxis1010.R
import loadpayments.PaymentMethodsUseCase
import messaging.BannerMessengerImpl
import navigation.GetNavigationParamsUseCase
import payment2.EmailViewModel
import payment2.GooglePayDataSource
import payment2.GooglePaymentRepository
import payments.AddCardFlowViewModel
import payments.AddCardFlowViewModelKey
import payments.ManagePaymentMethodsViewModel
import selectpayment.SelectPaymentMethodUseCase

/**
 * The view models of the payment method flows (manage payment methods, add card) and of the
 * booking's payment picker, with the flows' navigators on the activity on screen.
 */
object PaymentFlowViewModels {

    /**
     * AddCardFlowViewModelKey is listed here but has no branch in create, so asking for it reaches
     * the last branch.
     */
    val classes = setOf(
        ManagePaymentMethodsViewModel::class.java, managepaymentsui.ManagePaymentMethodsViewModel::class.java,
        ManagePaymentMethodsAddCardViewModel::class.java, CreditCardActionsViewModel::class.java,
        AddCardFlowViewModel::class.java, AddCardFlowViewModelKey::class.java, PaymentPickerDialogViewModel::class.java,
    )

    fun create(app: PassengerAppApplication, modelClass: Class<*>, activity: ComponentActivity): ViewModel {
        val host = object : ActivityHost {
            // This is a getter, so each read asks the context provider again. The navigators
            // therefore follow the activity on screen when they navigate, which need not be the
            // activity passed to create.
            override val activity: Activity? get() = app.contextProvider.activity
            override fun currentActivity() = activity
        }
        // Each call to create makes its own pair of navigators, so view models built by separate
        // calls share none.
        val manageNavigator = ManagePaymentMethodsNavigator(host)
        val addCardNavigator = AddCardNavigator(host)
        // The name is read from the resources when the lambda is called, not here, so each use
        // case gets it at request time.
        val providerName = { app.getString(R.string.payment_provider_name) }
        return when (modelClass) {
            ManagePaymentMethodsViewModel::class.java -> ManagePaymentMethodsViewModel(
                app, manageNavigator, GetNavigationParamsUseCase(DeepLinkHandlerImpl(IntentRepository(activity), ActivityIntent(activity))),
            )
            // It has the same simple name as the imported view model, hence the full name. Its
            // payment method use case reads the session's payment method id each time that lambda
            // runs.
            managepaymentsui.ManagePaymentMethodsViewModel::class.java -> ScreenViewModelFactories.createManagePaymentMethodsViewModel(
                ScreenViewModelFactories(), app, manageNavigator, PaymentMethodsUseCase(app.paymentMethodRemoteSource, providerName) { app.sessionManager.paymentMethodId },
                SelectPaymentMethodUseCase(app.sessionManager), AnalyticsTracker(), ConfigurationRepository(app.resources),
            )
            ManagePaymentMethodsAddCardViewModel::class.java -> ScreenViewModelFactories.createManagePaymentMethodsAddCardViewModel(
                ScreenViewModelFactories(), app, ClientSecretRepository(app.paymentMethodRemoteSource, providerName), manageNavigator,
            )
            CreditCardActionsViewModel::class.java ->
                CreditCardActionsViewModel(app, {}, CardRepositoryImpl(app.paymentMethodRemoteSource, providerName), BannerMessengerImpl())
            AddCardFlowViewModel::class.java -> AddCardFlowViewModel(app, addCardNavigator)
            // The Google Pay repository takes its switch and currency from PaymentSettings and its
            // data source from the same host. It gets the publishable key through a lambda that is
            // read when used.
            PaymentPickerDialogViewModel::class.java -> PaymentPickerDialogViewModel(
                app, PaymentMethodsUseCase(app.paymentMethodRemoteSource, providerName) { app.sessionManager.paymentMethodId },
                GooglePaymentRepository(PaymentSettings(app), GooglePayDataSource(host, isProductionEnvironment = false), EmailViewModel { app.getString(R.string.payment_provider_publishable_key) }),
            )
            else -> RepositoryProvidersModule.provideAuthService(app, ClientSecretRepository(app.paymentMethodRemoteSource, providerName), addCardNavigator)
        }
    }
}

/** The payment switches, from the app's settings: Google Pay's, and the currency of the device's country. */
internal class PaymentSettings(private val app: PassengerAppApplication) : ff.RemoteConfig {
    override fun isGooglePayEnabled() = app.resources.getBoolean(R.bool.payment_google_pay_enabled)
    /**
     * The currency comes from the default locale at each call, so it follows a locale change. For
     * example, a default locale of Germany gives EUR.
     */
    override fun getCurrencyCode(): String = java.util.Currency.getInstance(java.util.Locale.getDefault()).currencyCode
}
