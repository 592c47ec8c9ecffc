/*
 * Builds and keeps the app's shared objects, and hands each screen the view model it asks for.
 * Most services are lazy, so each is built once per process on first use, and all of them share
 * one SessionManager and one Backend. contextProvider is registered in onCreate to follow the
 * activity on screen, which the navigators, link openers and favourite views read when they act.
 * viewModelFactory maps a requested class either to a constructor or to a feature's factory group.
 * Onboarding steps first fetch the activity's BaseAppContext, so all steps in one activity share
 * one host, and an unknown class throws IllegalArgumentException.
 */
package com.belronex.passengerapp

import app.actions.FeatureModule
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.actions.GoBackAdapter
import app.actions.GoToAddCreditCardRefTwo
import app.actions.ScreenViewModelFactories
import app.actions.OnStepCompletedRef
import app.di.AppComponent
import app.di.ViewModelProviderFactoryHolder
import app.booking4.BookingViewModel
import dagger.hilt.internal.GeneratedComponentManager
import menu.MenuViewModel
import app.deeplink.ActivityIntent
import app.deeplink.DeepLinkHandlerImpl
import app.deeplink.IntentRepository
import app.navigation.ExitHandlerImpl
import app.navigation.NavHostNavigationHandler
import app.navigation.StartNavigator
import app.onboarding.names.OnboardingNameViewModel
import app.onboarding.paymentmethod.AnalyticsTracker
import app.onboarding.paymentmethod.BannerMessenger
import app.onboarding.paymentmethod.ConfigurationRepository
import app.onboarding.paymentmethod.OnboardingPaymentMethodViewModel
import app.onboarding.paymentmethod.PaymentMethodChecker
import app.onboarding.paymentmethod.PaymentMethodProvider
import app.onboarding.paymentmethod.PaymentRepository
import app.onboarding.paymentmethod.SavePaymentMethodUseCase
import app.onboarding.terms.OnboardingTermsViewModel
import app.ui.compose.BaseAppContext
import app.validation.FourDigitCodeValidator
import app.language.impl.DefaultLanguageSupport
import app.name.validation.DefaultNameValidator
import app.profile.GetProfileUseCase
import app.results.SaveResult
import app.user.UserAccountDetails
import app.user.update.UserAccountUpdater
import app.username.UserNameSubmitter
import app.username.ValidatingUserNameSubmitter
import fenvolia.UserLanguageRepository
import analytics.OnboardingTermsTracker
import android.content.Intent
import android.net.Uri
import context.ContextProvider
import dr.LauncherViewModel
import er.LoginViewModel
import links.UrlProvider
import navigation.GetNavigationParamsUseCase
import networking.Backend
import datasource.OfferDataSource
import offer.network.OfferNetworkDataSource
import payment2.PaymentMethodRemoteSource
import payment2.PaymentMethodRemoteSourceImpl
import onboarding.permissions.OnboardingPermissionsViewModel
import session.SessionManager
import signin.SignInService
import com.belronex.taxis1010.R
import app.sentry.SentryInitializer
import com.belronex.core.data.model.sentry.SentryConfig
import androidx.fragment.app.FragmentActivity
import app.actions.QuestionsDismissedAdapter
import app.config.AppConfig
import app.links.ExternalLinksImpl
import app.questions.navigation.QuestionsFlowNavigatorImpl
import app.urls.FaqUrlProvider
import navigator.EmailLauncher
import navigator.UrlLauncher
import questions.QuestionsFlowViewModel
import webscreen.WebViewModel
import app.about.AboutViewModel
import app.about.navigation.NavigateBack
import app.about.navigation.NavigateToFeedback
import app.about.navigation.OpenPrivacyPolicyLink
import app.about.navigation.OpenTermsLink
import app.appversion.data.DefaultAppVersionProvider
import app.feedback.data.DefaultFeedbackProvider
import app.urls.PrivacyPolicyUrlProvider
import app.urls.TermsUrlProvider
import messaging.BannerMessengerImpl
import repository.BookingRepositoryImpl
import account.UserAccountRepositoryImpl
import app.addresssearch.AddressViewModel
import app.pickup.PickupSheetViewModels
import app.pickup.PickupViewModel
import app.payment.flow.PaymentFlowViewModels
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel
import favourites.FavouriteActionsViewModel
import tipmenu.SetCustomTipViewModel
import tipmenu.SetDefaultTipViewModel
import tips.TipViewModels
import tips.TipsViewModel
import rating.BookingRatingViewModel
import rating.PlayStoreRatingViewModel
import rating.RatingViewModels
import history.HistoryViewModels
import app.notification.RideNotificationManager
import device.UpdateDeviceUseCase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import app.favourites.ui.SettingsViewImpl
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouriteListViewModel
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.GetFavouritesUseCase
import favourites.FavouritesRepositoryImpl
import settings.SettingsNavigator
import settings.SettingsViewModel
import addresssearch.AddressSearchUseCase
import app.favourites.navigation.AddFavouriteAddressViewModelFactory
import app.favourites.navigation.AddFavouriteConfirmFavouriteViewModelFactory
import app.favourites.navigation.FavouriteActionsBottomSheetViewModelFactory
import app.favourites.ui.AddFavouriteViewImpl
import app.favourites.editfavourite.EditFavouriteViewModel
import app.favourites.navigation.ManageFavouritesAddFavouriteAddressViewModelFactory
import app.favourites.navigation.ManageFavouritesFavouriteActionsBottomSheetViewModelFactory
import app.favourites.navigation.ManageFavouritesConfirmFavouriteViewModelFactory
import app.favourites.ui.ManageFavouritesViewImpl
import app.actions.DismissAltRef
import app.actions.BackFromConfirmFavouriteRef
import app.actions.DismissSecondRef
import app.actions.DismissRef2
import app.actions.BackFromEditFavouriteRef
import app.actions.GoToConfirmFavouriteRef2
import app.actions.GoToEditFavouriteAddressRef
import address.EditFavouriteAddressViewModel
import app.validation.FavouriteNameValidator
import app.validation2.TrimmedValueValidator
import createfavourite.CreateFavouriteUseCaseImpl
import navigation.NavigationHandler
import resources.ResourceProvider
import app.userprofile.UserProfileViewModel
import profile.ProfileViewModel
import app.renvonix.RenvoNixViewModel
import app.email.ui.EmailViewModel
import fenvolia.FenvoLiaViewModel
import profile.ProfileViewModels
import app.deliveryorder.DeliveryOrderViewModel
import app.deliveryorder.DeliveryViewModels
import delivery.DeliveryRepository
import app.booking.navigation.RepositoryProvidersModule
import app.booking.navigation.ServiceProvidersModule

/**
 * The app's object graph: the session, the activity on screen, and the view models that each
 * screen asks for, built with what they need.
 */
class PassengerAppApplication : Application(), GeneratedComponentManager<Any> {

    /**
     * Not lazy, because onCreate registers it for activity lifecycle callbacks before any activity
     * starts. Its activity can be null, so every reader below uses a safe call.
     */
    val contextProvider = ContextProvider()

    /**
     * One session for the process, read by the start navigator, the backend, login, the menu, the
     * terms step and the name submitter.
     */
    val sessionManager by lazy { SessionManager(this) }

    /**
     * Opens the start screen from the session's state; the launcher, login and the flow host's
     * fallback all call it.
     */
    private val startNavigator by lazy { StartNavigator(this, sessionManager) }

    private val signInService by lazy { SignInService() }

    /**
     * The base URL comes from resources. Every repository below calls backend.api(), so the first
     * of them to be used also builds the backend.
     */
    val backend by lazy { Backend(getString(R.string.backend_base_url), sessionManager) }

    /**
     * Shared by the onboarding payment step; other payment code may read it through the
     * application.
     */
    val paymentMethodRemoteSource: PaymentMethodRemoteSource by lazy { PaymentMethodRemoteSourceImpl(backend.api()) }

    /** The note for the driver of the booking being made. */
    val bookingNotesStore by lazy { notesaving.BookingNotesStore() }

    /**
     * Offers come straight from the network; there is no cache layer here.
     */
    val offerDataSource: OfferDataSource by lazy { OfferNetworkDataSource(backend.api()) }

    val bookingRepository by lazy { BookingRepositoryImpl(backend.api()) }
    /**
     * backend.api() is passed once for each of its two constructor parameters.
     */
    val deliveryRepository by lazy { DeliveryRepository(backend.api(), backend.api()) }

    val userAccountRepository by lazy { UserAccountRepositoryImpl(backend.api()) }

    /** Shows the ride notifications and reads the push token. */
    internal val rideNotificationManager by lazy { RideNotificationManager(this) }
    /**
     * Built on first call to generatedComponent, so Hilt's component managers get the same
     * instance on every call.
     */
    private val appComponent by lazy { AppComponent(this) }

    /** The graph as Hilt's component managers reach it from the app's activities. */
    override fun generatedComponent(): Any = appComponent

    /**
     * Exiting finishes the activity currently on screen; when none is tracked, nothing happens.
     */
    private val exitHandler by lazy { ExitHandlerImpl(contextProvider) { contextProvider.activity?.finish() } }

    /**
     * Reads its values from the app's resources; the FAQ, privacy and terms URL providers use it.
     */
    private val appConfig by lazy { AppConfig(resources) }

    /**
     * Opens URLs and emails; the About screen's actions go through it.
     */
    private val externalLinks by lazy { ExternalLinksImpl(contextProvider, UrlLauncher(this), EmailLauncher(this)) }

    private val questionsFlowNavigator by lazy {
        // The activity is read again on each access, so the navigator always reaches the current
        // one. The cast gives null for an activity that is not a FragmentActivity.
        QuestionsFlowNavigatorImpl(object : app.questions.navigation.ActivityHost {
            override val activity get() = contextProvider.activity as? FragmentActivity
        })
    }

    override fun onCreate() {
        super.onCreate()
        // Registered first, so contextProvider sees the lifecycle of every activity started
        // afterwards.
        registerActivityLifecycleCallbacks(contextProvider)
        // Crash reports go to the DSN in the manifest, the backend stand-in on this machine.
        SentryInitializer(this) { SentryConfig("local", "samplecabs", "4.9.0", "4.9.0") }.init()
        // The push messaging client whose token RideNotificationManager reads (once a process).
        if (FirebaseApp.getApps(this).none { it.name == FIREBASE_CLIENT_INSTANCE_NAME }) {
            // The app is created under its own name, and the check above skips this when that name
            // exists, since Firebase refuses a second app with the same name. The default instance
            // is left alone, and every option is read from string resources.
            FirebaseApp.initializeApp(this, FirebaseOptions.Builder().setApplicationId(getString(R.string.google_app_id))
                .setApiKey(getString(R.string.google_api_key)).setProjectId(getString(R.string.project_id))
                .setGcmSenderId(getString(R.string.gcm_defaultSenderId)).build(), FIREBASE_CLIENT_INSTANCE_NAME)
        }
    }

    /**
     * The factory of the view model [modelClass] for a screen of [activity]; a step of a flow is
     * hosted by the flow's view model in the activity.
     */
    fun viewModelFactory(modelClass: Class<*>, activity: ComponentActivity): ViewModelProvider.Factory =
        ViewModelProviderFactoryHolder<ViewModel> {
            // Each call builds a new instance. ViewModelProvider asks the factory only when its
            // store has none for the class, so in practice each model is built once per activity.
            when (modelClass) {
                // The navigation params come from the deep link in the activity's intent.
                LauncherViewModel::class.java -> LauncherViewModel(
                    this, GetNavigationParamsUseCase(DeepLinkHandlerImpl(IntentRepository(activity), ActivityIntent(activity))), startNavigator,
                )
                // Codes are checked as four digits. On sign-in, UpdateDeviceUseCase can send the
                // push token from rideNotificationManager to the backend.
                LoginViewModel::class.java -> LoginViewModel(
                    this, signInService, sessionManager, FourDigitCodeValidator(), startNavigator, UpdateDeviceUseCase(rideNotificationManager, backend.api()),
                )
                // The flow host all onboarding steps share. Its navigation handler falls back to
                // opening the start screen, and its third argument is null.
                BaseAppContext::class.java ->
                    BaseAppContext(this, NavHostNavigationHandler(contextProvider, exitHandler) { startNavigator.openStartScreen() }, null)
                // flowHost is called first, so this step gets the activity's existing host, or
                // builds it.
                OnboardingNameViewModel::class.java -> flowHost(activity).let { host ->
                    // The profile's name change; the names the account took are kept in the session too, which the start and the menu read.
                    val submitter = ValidatingUserNameSubmitter(DefaultNameValidator(DefaultLanguageSupport()), UserAccountUpdater(backend.api()))
                    // Returns the submitter's result unchanged. Only a SaveSuccess also writes the
                    // names into the session, so a failed save leaves the session as it was.
                    val accountUpdateSource = object : UserNameSubmitter {
                        override suspend fun submit(userAccountDetails: UserAccountDetails, userName: String?) =
                            submitter.submit(userAccountDetails, userName).also {
                                if (it is SaveResult.SaveSuccess) userAccountDetails.run { sessionManager.updateNames(firstName, lastName, email) }
                            }
                    }
                    // The language repository reads the profile and writes language changes back
                    // through a second account updater.
                    FeatureModule.provideOnboardingNameViewModel(
                        this, accountUpdateSource, UserLanguageRepository(GetProfileUseCase(userAccountRepository), UserAccountUpdater(backend.api())),
                        profilerefresh.BannerMessenger(BannerMessengerImpl()), host,
                    )
                }
                // The provider name and whether a payment method is required both come from
                // resources, so the step's rules change with the build's resources, not with code.
                OnboardingPaymentMethodViewModel::class.java -> flowHost(activity).let { host ->
                    ScreenViewModelFactories.createOnboardingPaymentMethodViewModel(
                        ScreenViewModelFactories(), this, PaymentRepository(paymentMethodRemoteSource), AnalyticsTracker(), SavePaymentMethodUseCase(sessionManager),
                        PaymentMethodProvider { getString(R.string.payment_provider_name) }, ConfigurationRepository(resources),
                        PaymentMethodChecker(resources.getBoolean(R.bool.payment_method_required)), BannerMessenger(this), host,
                    )
                }
                // Both links are opened through openLink, which starts an outside viewer for the
                // URL.
                OnboardingTermsViewModel::class.java -> flowHost(activity).let { host ->
                    ScreenViewModelFactories.createOnboardingTermsViewModel(
                        ScreenViewModelFactories(), this, OnboardingTermsTracker(), sessionManager,
                        UrlProvider { getString(R.string.terms_url) }, UrlProvider { getString(R.string.privacy_policy_url) }, ::openLink, host,
                    )
                }
                // Takes only the host, which moves the flow on once permissions are answered.
                OnboardingPermissionsViewModel::class.java -> flowHost(activity).let { host ->
                    FeatureModule.providePermissionsViewModel(this, host)
                }
                // Reads the deep link from the activity's intent, as the launcher does, and
                // navigates through questionsFlowNavigator.
                QuestionsFlowViewModel::class.java -> FeatureModule.provideQuestionsViewModel(
                    this, questionsFlowNavigator, GetNavigationParamsUseCase(DeepLinkHandlerImpl(IntentRepository(activity), ActivityIntent(activity))),
                )
                // Shows the FAQ page; dismissing it is reported to the questions flow's navigator.
                WebViewModel::class.java ->
                    WebViewModel(this, FaqUrlProvider(this, appConfig), getString(R.string.faq_title), QuestionsDismissedAdapter(questionsFlowNavigator))
                // The legal links, feedback and back navigation all go through the same
                // externalLinks. DefaultAppVersionProvider is built twice, once on its own and
                // once inside the feedback provider.
                AboutViewModel::class.java -> AboutViewModel(
                    this, BannerMessengerImpl(), OpenPrivacyPolicyLink(externalLinks), OpenTermsLink(externalLinks), NavigateToFeedback(externalLinks),
                    PrivacyPolicyUrlProvider(this, appConfig), TermsUrlProvider(this, appConfig), DefaultAppVersionProvider(this),
                    DefaultFeedbackProvider(this, DefaultAppVersionProvider(this)), NavigateBack(externalLinks),
                )
                BookingViewModel::class.java -> BookingViewModel(this)
                // The offer screen and its dialogs are built by OfferViewModels from the activity,
                // so they can reach each other's models in the same store.
                app.booking.offer.OfferViewModelImpl::class.java -> app.booking.offer.OfferViewModels.create(this, activity)
                app.presentation.notes.NotesViewModel::class.java -> app.booking.offer.OfferViewModels.notes(this, activity)
                caltarix.CaltaRixViewModel::class.java -> app.booking.offer.OfferViewModels.caltaRix(this, activity)
                customfields.CustomFieldsViewModel::class.java -> app.booking.offer.OfferViewModels.customFields(this, activity)
                in app.paymentauthorization.PaymentAuthorizationViewModels.classes -> app.paymentauthorization.PaymentAuthorizationViewModels.create(this, activity, modelClass)
                bookingdateui.BookingDateViewModel::class.java -> app.booking.offer.OfferViewModels.bookingDate(this, activity)
                // Each prebooking class goes to the PrebookingViewModels function on its right;
                // the key class and function name do not always match, so this table decides which
                // one is built.
                app.prebooking.ui.FlightInfoViewModel::class.java -> prebooking.PrebookingViewModels.create(this, activity)
                app.prebooking.ui.TipOption::class.java -> prebooking.PrebookingViewModels.date(this, activity)
                app.prebooking.ui.CaltaRixOption::class.java -> prebooking.PrebookingViewModels.caltaRix(this, activity)
                app.prebooking.ui.VehicleListViewModel::class.java -> prebooking.PrebookingViewModels.vehicleList(this, activity)
                in prebooking.PrebookingViewModels.searches -> prebooking.PrebookingViewModels.search(this, modelClass, activity)
                app.offers.OfferVehicleListViewModel::class.java -> app.booking.offer.OfferViewModels.vehicleList(this, activity)
                // Gets modelClass as well, because CouponViewModels.create serves more than one
                // class.
                coupons.OfferCouponListViewModel::class.java -> coupons.CouponViewModels.create(this, modelClass, activity)
                // The menu reads the names kept in the session.
                MenuViewModel::class.java -> MenuViewModel(this, sessionManager)
                // All of these go to one factory, which picks its model by modelClass.
                PickupAddressViewModel::class.java, PickupViewModel::class.java, AddressViewModel::class.java, FavouriteActionsViewModel::class.java,
                addresssearch.AddressForOfferViewModel::class.java ->
                    PickupSheetViewModels.create(this, modelClass, activity)
                // The pairing screens and several sheet models go to PickupSheetViewModels too,
                // chosen by the same modelClass.
                app.pairing.PairPayViewModel::class.java, pairinginfo.PairingInfoViewModel::class.java -> PickupSheetViewModels.create(this, modelClass, activity)
                app.pairing.destination.PairingDestinationViewModel::class.java -> PickupSheetViewModels.create(this, modelClass, activity)
                app.addresssearch.DefaultAddressViewModel::class.java -> PickupSheetViewModels.create(this, modelClass, activity)
                favouriteactions.FavouriteActionsBottomSheetViewModel::class.java -> PickupSheetViewModels.create(this, modelClass, activity)
                // Tip screens share one factory, which chooses by modelClass.
                TipsViewModel::class.java, SetDefaultTipViewModel::class.java, SetCustomTipViewModel::class.java ->
                    TipViewModels.create(this, modelClass, activity)
                // Both rating screens come from RatingViewModels, chosen by modelClass.
                BookingRatingViewModel::class.java, PlayStoreRatingViewModel::class.java -> RatingViewModels.create(this, modelClass, activity)
                in app.tipping.PostTripTipViewModels.classes -> app.tipping.PostTripTipViewModels.create(this, modelClass, activity)
                in PaymentFlowViewModels.classes -> PaymentFlowViewModels.create(this, modelClass, activity)
                in HistoryViewModels.classes -> HistoryViewModels.create(this, modelClass, activity)
                // The delivery order screen comes from DeliveryViewModels.create; the two address
                // searches below use DeliveryViewModels.search with modelClass.
                DeliveryOrderViewModel::class.java -> DeliveryViewModels.create(this, activity)
                app.addresssearch.PickupSearchViewModel::class.java, app.addresssearch.DeliveryDestinationSearchViewModel::class.java ->
                    DeliveryViewModels.search(this, modelClass, activity)
                in passenger.placebooking.RideTrackingViewModels.classes -> passenger.placebooking.RideTrackingViewModels.create(this, modelClass, activity)
                in passenger.placebooking.CancellationViewModels.classes -> passenger.placebooking.CancellationViewModels.create(this, modelClass, activity)
                // The settings view and its navigator both reach the activity through activityHost
                // when they act.
                SettingsViewModel::class.java -> FeatureModule.provideAccountSettingsViewModel(this, SettingsViewImpl(activityHost, SettingsNavigator(activityHost)))
                // One repository is shared by the list model and its use case. The
                // SettingsViewModel is fetched from the activity's store, so it is the same
                // instance the settings screen uses, built here if missing.
                FavouriteListViewModel::class.java -> FavouritesRepositoryImpl(backend.api(), userAccountRepository).let { repository ->
                    ScreenViewModelFactories.createFavouriteListViewModel(
                        ScreenViewModelFactories(), this, repository, ViewModelProvider(activity, viewModelFactory(SettingsViewModel::class.java, activity))[SettingsViewModel::class.java],
                        GetFavouritesUseCase(repository),
                    )
                }
                // The trailing lambda gives null for any pair it receives.
                FavouriteActionsBottomSheetViewModelFactory::class.java -> FavouriteActionsBottomSheetViewModelFactory(this, favouriteFlowNavigation) { _, _ -> null }
                // Address search for a new favourite. Leaving it goes through
                // favouriteFlowNavigation, which finishes the activity.
                AddFavouriteAddressViewModelFactory::class.java -> AddFavouriteViewImpl(activityHost).let { view ->
                    ServiceProvidersModule.provideBookingService(
                        this, favouriteFlowNavigation, AddressSearchUseCase(backend.api()), object : ResourceProvider {}, view, BannerMessengerImpl(),
                    )
                }
                // One nameValidator is given to both the use case and the view model, so a name
                // that passes one passes the other.
                AddFavouriteConfirmFavouriteViewModelFactory::class.java -> AddFavouriteViewImpl(activityHost).let { view ->
                    val nameValidator = TrimmedValueValidator(FavouriteNameValidator())
                    RepositoryProvidersModule.provideProfileService(
                        this, CreateFavouriteUseCaseImpl(FavouritesRepositoryImpl(backend.api(), userAccountRepository), nameValidator),
                        view, BannerMessengerImpl(), nameValidator,
                    )
                }
                // Held in the activity's store, so the edit-address callback below can reach this
                // same instance.
                ManageFavouritesFavouriteActionsBottomSheetViewModelFactory::class.java -> ManageFavouritesFavouriteActionsBottomSheetViewModelFactory(this, favouriteFlowNavigation) { _, _ -> null }
                // The edit screen checks names with a trimmed favourite-name validator.
                EditFavouriteViewModel::class.java -> ManageFavouritesViewImpl(activityHost).let { view ->
                    RepositoryProvidersModule.provideNotificationService(
                        this, view, FavouritesRepositoryImpl(backend.api(), userAccountRepository), TrimmedValueValidator(FavouriteNameValidator()),
                    )
                }
                // The callback fetches the actions sheet's model from the activity's store, so it
                // changes the instance other screens of this activity hold. postValue sets it
                // later on the main thread, and null is posted when no favourite is held.
                EditFavouriteAddressViewModel::class.java -> ManageFavouritesViewImpl(activityHost).let { view ->
                    ServiceProvidersModule.provideDispatchService(
                        this, favouriteFlowNavigation, AddressSearchUseCase(backend.api()), object : ResourceProvider {}, view, BannerMessengerImpl(),
                    ) { address ->
                        // The address picked moves the favourite being edited; the edit page shows it again.
                        ViewModelProvider(activity, viewModelFactory(ManageFavouritesFavouriteActionsBottomSheetViewModelFactory::class.java, activity))[ManageFavouritesFavouriteActionsBottomSheetViewModelFactory::class.java]
                            .favourites.let { it.postValue(it.value?.copy(address = address)) }
                    }
                }
                // The manage flow's add page uses the same search and flow navigation as the add
                // flow, with a ManageFavouritesViewImpl.
                ManageFavouritesAddFavouriteAddressViewModelFactory::class.java -> ManageFavouritesViewImpl(activityHost).let { view ->
                    ScreenViewModelFactories.createManageFavouritesAddFavouriteAddressViewModel(
                        ScreenViewModelFactories(), this, favouriteFlowNavigation, AddressSearchUseCase(backend.api()), object : ResourceProvider {}, view, BannerMessengerImpl(),
                    )
                }
                // As for the add flow, one nameValidator is shared by the use case and the view
                // model.
                ManageFavouritesConfirmFavouriteViewModelFactory::class.java -> ManageFavouritesViewImpl(activityHost).let { view ->
                    val nameValidator = TrimmedValueValidator(FavouriteNameValidator())
                    FeatureModule.provideManageFavouritesConfirmFavouriteViewModel(
                        this, CreateFavouriteUseCaseImpl(FavouritesRepositoryImpl(backend.api(), userAccountRepository), nameValidator),
                        view, BannerMessengerImpl(), nameValidator,
                    )
                }
                // All profile screens come from ProfileViewModels, chosen by modelClass.
                ProfileViewModel::class.java, UserProfileViewModel::class.java, RenvoNixViewModel::class.java, EmailViewModel::class.java,
                FenvoLiaViewModel::class.java ->
                    ProfileViewModels.create(this, modelClass, activity)
                // The app-wide model and coupon management both go to CouponViewModels, chosen by
                // modelClass.
                app.viewmodel.AppViewModel::class.java, coupons.ManageCouponsViewModel::class.java -> coupons.CouponViewModels.create(this, modelClass, activity)
                else -> throw IllegalArgumentException("No view model factory for $modelClass")
            }
        }

    /** The activity on screen, for the favourites' views and navigators. */
    private val activityHost = object : app.questions.navigation.ActivityHost {
        // Read on each access, so the favourite views and navigators act on the activity that is
        // on screen at the time. It is null when none is tracked or it is not a FragmentActivity.
        override val activity get() = contextProvider.activity as? FragmentActivity
    }

    /** Moves a favourite flow through its graph; leaving its first page, or finishing it, ends the flow's activity. */
    private val favouriteFlowNavigation: NavigationHandler by lazy {
        // Delegates all navigation to a NavHostNavigationHandler with an empty fallback, and
        // overrides only finish.
        object : NavigationHandler by NavHostNavigationHandler(contextProvider, exitHandler, {}) {
            // completed is ignored, so finishing with either result ends the activity.
            override fun finish(completed: Boolean) {
                contextProvider.activity?.finish()
            }
        }
    }

    /**
     * Fetched through the activity's ViewModelProvider, so every step in that activity gets the
     * same BaseAppContext. On the first call this goes back into viewModelFactory's BaseAppContext
     * branch.
     */
    private fun flowHost(activity: ComponentActivity) =
        ViewModelProvider(activity, viewModelFactory(BaseAppContext::class.java, activity))[BaseAppContext::class.java]

    /**
     * The intent is started from the Application, not an activity, so it needs
     * FLAG_ACTIVITY_NEW_TASK. startActivity throws ActivityNotFoundException when no app can view
     * the URL.
     */
    private fun openLink(url: String) =
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    private companion object {
        // The name of the Firebase app that onCreate creates, and checks for first.
        const val FIREBASE_CLIENT_INSTANCE_NAME = "FIREBASE_CLIENT_INSTANCE_NAME"
    }
}
