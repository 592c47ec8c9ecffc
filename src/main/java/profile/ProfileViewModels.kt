/*
 * Builds the profile's view models by their exact class. Each build makes its repositories and use
 * cases from the application's session manager, backend api and user account repository. Every
 * screen branch first fetches the ProfileViewModel from the activity's ViewModelProvider and
 * passes it in, so the screens of one activity share a single host. Any other class throws
 * IllegalArgumentException.
 */
package profile

import app.booking.navigation.RepositoryProvidersModule
import app.actions.FeatureModule
import app.actions.ScreenViewModelFactories
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.DeleteAccountApi
import android.util.Patterns
import app.actions.GoBackToUserProfileHandler
import app.actions.GoBackToUserProfileRefFour
import app.actions.GoBackToUserProfileRefOne
import app.actions.GoBackToUserProfileRefThree
import app.email.ui.EmailViewModel
import app.language.LanguageSupport
import app.validation2.TrimmedValueValidator
import email.EmailUpdaterImpl
import email.EmailValidator
import app.deleteaccount.DeleteAccountUseCaseImpl
import app.language.impl.DefaultLanguageSupport
import app.name.validation.DefaultNameValidator
import app.profile.GetProfileUseCase
import app.renvonix.RenvoNixViewModel
import app.user.update.UserAccountUpdater
import app.username.ValidatingUserNameSubmitter
import app.navigation.StartNavigator
import app.questions.navigation.ActivityHost
import app.userprofile.UserProfileViewModel
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.profile.presentation.ProfileActivity
import communicationlanguage.CommunicationLanguageRepository
import favourites.FavouritesRepositoryImpl
import fenvolia.FenvoLiaViewModel
import fenvolia.UserLanguageRepository
import java.lang.ref.WeakReference
import di.factories.BookingFactories
import di.factories.SupportHelper
import messaging.BannerMessengerImpl
import profilerefresh.BannerMessenger
import settings.SettingsRepository
import useraccount.UserAccountRepository

/**
 * The view models of the profile: the activity's, which hosts the screens and routes between them,
 * and each screen's, whose references go to that host.
 */
object ProfileViewModels {

    /**
     * Matches on Class equality, so a subclass of a listed view model falls through to the else
     * branch and throws.
     */
    fun create(app: PassengerAppApplication, modelClass: Class<*>, activity: ComponentActivity): ViewModel = when (modelClass) {
        // The activity is held weakly, so the view model does not keep it reachable after it is
        // gone; the cast throws ClassCastException when the activity is not a FragmentActivity.
        ProfileViewModel::class.java -> WeakReference(activity as FragmentActivity).let { created ->
            // The profile's activity on screen; before it first resumes, the one that made the host.
            ProfileViewModel(app, object : ActivityHost {
                // Re-read on each access: the current activity is used when it is a
                // ProfileActivity, otherwise the weak reference answers, and it gives null once
                // the creating activity has been collected.
                override val activity get() = app.contextProvider.activity as? ProfileActivity ?: created.get()
            })
        }
        // One SettingsRepository serves both the view model and the delete-account use case, so
        // both act on the same session manager and navigator.
        UserProfileViewModel::class.java -> host(app, activity).let { host ->
            val settings = SettingsRepository(app.sessionManager, StartNavigator(app, app.sessionManager))
            FeatureModule.provideUserProfileViewModel(
                app, UserAccountRepository(app.userAccountRepository), settings, BannerMessenger(BannerMessengerImpl()),
                FavouritesRepositoryImpl(app.backend.api(), app.userAccountRepository), BookingFactories.createBookingHelper(SupportHelper()), CommunicationLanguageRepository(app.backend.api()),
                DeleteAccountUseCaseImpl(DeleteAccountApi(app.backend.api()), settings), host,
            )
        }
        // The same name validator instance checks input in the view model and in the submitter.
        RenvoNixViewModel::class.java -> host(app, activity).let { host ->
            val nameValidator = DefaultNameValidator(DefaultLanguageSupport())
            FeatureModule.provideRenvoNixViewModel(
                app, nameValidator, GetProfileUseCase(app.userAccountRepository),
                ValidatingUserNameSubmitter(nameValidator, UserAccountUpdater(app.backend.api())), BannerMessengerImpl(), host,
            )
        }
        EmailViewModel::class.java -> host(app, activity).let { host ->
            val getProfile = GetProfileUseCase(app.userAccountRepository)
            val emailFormat = object : LanguageSupport {
                override fun isSupported(value: String) = Patterns.EMAIL_ADDRESS.matcher(value).matches()
            }
            // Built as on the RenvoNix screen, but with its own validator instances.
            val submitter = ValidatingUserNameSubmitter(DefaultNameValidator(DefaultLanguageSupport()), UserAccountUpdater(app.backend.api()))
            // getProfile is one instance shared by the view model and the EmailValidator.
            RepositoryProvidersModule.provideSettingsService(
                app, getProfile, EmailUpdaterImpl(TrimmedValueValidator(emailFormat), EmailValidator(getProfile), submitter), host,
            )
        }
        FenvoLiaViewModel::class.java -> host(app, activity).let { host ->
            ScreenViewModelFactories.createFenvoLiaViewModel(
                ScreenViewModelFactories(), app, CommunicationLanguageRepository(app.backend.api()),
                UserLanguageRepository(GetProfileUseCase(app.userAccountRepository), UserAccountUpdater(app.backend.api())), host,
            )
        }
        else -> throw IllegalArgumentException("No view model factory for $modelClass")
    }

    /**
     * ViewModelProvider returns the instance already kept in the activity's ViewModelStore and
     * creates one only on the first request, so calls for different screens get the same host.
     */
    private fun host(app: PassengerAppApplication, activity: ComponentActivity): ProfileViewModel =
        ViewModelProvider(activity, app.viewModelFactory(ProfileViewModel::class.java, activity))[ProfileViewModel::class.java]
}
