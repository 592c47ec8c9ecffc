/*
 * Backs the user profile screen: a title bar with a back icon in screenState, and a list of
 * ContentField rows in contentFields for name, phone, email and, when it passes a check,
 * communication language. refresh loads the available communication languages and the user account
 * at the same time, then passes both to handleUserAccountResult, which builds the rows through
 * displayUserContentFields and getUserFields and sets the loading state. Row clicks and the back
 * icon call the navigation functions given to the constructor. logOut and deleteAccount act on
 * their own, apart from the loading flow.
 */
package app.userprofile

import android.app.Application
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import accessibility.toAccessibilityText
import app.actions.DismissProfileRef
import app.actions.GoToRenvoNixRef
import app.actions.GoToFenvoLiaRef
import app.actions.GoToUserEmailEntryRef
import cardicon.CardIcon
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.LoadingState
import com.belronex.taxis1010.R
import communicationlanguage.CommunicationLanguageRepository
import communicationlanguage.CommunicationLanguageSource
import contentfields.ContentField
import contentfields.ScreenState
import ln.DataResult
import app.deleteaccount.DeleteAccountResult
import app.deleteaccount.DeleteAccountUseCase
import app.deleteaccount.DeleteAccountUseCaseImpl
import favourites.FavouriteRepository
import favourites.FavouriteSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import languages.LanguageSupport
import languagesupport.LanguageSupportImpl
import localeformat.toDisplayName
import profile.ProfileType
import profiledata.UserProfileData
import profilerefresh.BannerMessenger
import profilerefresh.ProfileRefreshSource
import resources.string
import settings.SettingsRepository
import settings.SettingsSource
import useraccount.UserAccountRepository
import useraccount.UserAccountSource
import java.util.Locale

/**
 * Each constructor argument is kept as a narrower type, so the view model only uses what those
 * types expose.
 */
class UserProfileViewModel(
    application: Application,
    userAccountRepository: UserAccountRepository,
    settingsRepository: SettingsRepository,
    profileRefresher: BannerMessenger,
    favouriteRepository: FavouriteRepository,
    languageSupport: LanguageSupportImpl,
    communicationLanguageRepository: CommunicationLanguageRepository,
    preferencesRepository: DeleteAccountUseCaseImpl,
    onNameEditAction: GoToRenvoNixRef,
    onEmailEditAction: GoToUserEmailEntryRef,
    onLanguageEditAction: GoToFenvoLiaRef,
    onBackAction: DismissProfileRef
) : BaseViewModel(application) {

    private val userAccountRepository: UserAccountSource = userAccountRepository
    private val settingsRepository: SettingsSource = settingsRepository
    private val profileRefresher: ProfileRefreshSource = profileRefresher
    private val favouriteRepository: FavouriteSource = favouriteRepository
    private val languageSupport: LanguageSupport = languageSupport
    private val communicationLanguageRepository: CommunicationLanguageSource = communicationLanguageRepository
    private val preferencesRepository: DeleteAccountUseCase = preferencesRepository
    /**
     * The navigation references are stored as plain functions and are called on row clicks or back
     * presses; the view model never navigates by itself.
     */
    private val onNameEditAction: () -> Unit = onNameEditAction
    private val onEmailEditAction: () -> Unit = onEmailEditAction
    private val onLanguageEditAction: () -> Unit = onLanguageEditAction
    private val onBackAction: () -> Unit = onBackAction

    /**
     * Set when the view model is built, so the title and back icon show before any data loads; the
     * icon's click goes through onBackPressed to onBackAction.
     */
    val screenState = MutableLiveData<ScreenState>().apply {
        value = ScreenState(
            title = string(R.string.profile_screen_title).toAccessibilityText(),
            cardIcon = CardIcon(
                resId = R.drawable.ic_arrow_left,
                onClick = ::onBackPressed
            )
        )
    }
    /**
     * Has no value until the first successful account load; it is then replaced as a whole on each
     * success.
     */
    val contentFields = MutableLiveData<List<ContentField>>()

    override fun onBackPressed() = onBackAction()

    /** Ends the session, which opens sign-in. */
    fun logOut() = settingsRepository.clear(null)

    /** Deletes the account on the backend, which ends the session; a refusal is the screen's error. */
    fun deleteAccount() {
        // Runs on the IO dispatcher, so errors go out with postValue. Success posts nothing.
        // HasActiveBookings shows a fixed message, and an Error whose error or message is null
        // posts an empty string.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = preferencesRepository.deleteAccount()) {
                DeleteAccountResult.Success -> Unit
                DeleteAccountResult.HasActiveBookings -> errorMessages.postValue(string(R.string.profile_screen_deleteAccount_activeBookings))
                is DeleteAccountResult.Error -> errorMessages.postValue(result.error?.message.orEmpty())
            }
        }
    }

    /**
     * On success the rows are posted before SUCCESS is set. On error only ERROR is set, and
     * contentFields keeps whatever it showed before.
     */
    private suspend fun handleUserAccountResult(
        result: DataResult<UserProfileData>,
        locales: MutableList<Locale>
    ) {
        when (result) {
            is DataResult.DataResultSuccess -> {
                displayUserContentFields(result.data, locales)
                setLoadingState(LoadingState.SUCCESS)
            }

            is DataResult.DataResultError -> setLoadingState(LoadingState.ERROR)
        }
    }

    /**
     * The name row always comes first; its value joins first and last name with one space, so
     * "Ana" and "" give "Ana ".
     */
    private suspend fun displayUserContentFields(userProfile: UserProfileData, locales: List<Locale>) {
        val contentFieldsList = mutableListOf<ContentField>()

        val nameFields = mutableListOf(
            ContentField(
                label = string(R.string.profile_screen_label_name),
                value = "${userProfile.user.firstName} ${userProfile.user.lastName}",
                valueAccessibilityText = string(R.string.profile_screen_label_name).toAccessibilityText(),
                onValueClick = onNameEditAction
            )
        )
        contentFieldsList.addAll(nameFields)

        contentFieldsList.addAll( getUserFields(userProfile, locales))

        // postValue is needed because this runs inside refresh's IO coroutine.
        contentFields.postValue(contentFieldsList)
    }

    private suspend fun getUserFields(
        userProfile: UserProfileData,
        locales: List<Locale>
    ): List<ContentField> {
        val fields = mutableListOf<ContentField>()

        // Any digits are normalized and then formatted for the device's default country. If
        // normalizing leaves nothing, or formatNumber returns null, the raw stored number is shown
        // instead.
        fields.add(ContentField(
            label = string(R.string.profile_screen_label_phoneNumber),
            value = userProfile.user.phoneNumber
                .let {
                    PhoneNumberUtils.normalizeNumber(it)
                        .takeIf { number -> number.isNotEmpty() }
                        ?.let { number ->
                            PhoneNumberUtils.formatNumber(
                                number,
                                Locale.getDefault().country
                            )
                        }
                        ?: it
                },
            valueAccessibilityText = string(R.string.profile_screen_label_phoneNumber).toAccessibilityText()
        ))

        // With no email, the label gets the invoice-by-email hint and the value becomes the
        // add-email prompt; both cases open the email editor on click.
        fields.add(ContentField(
            label = string(R.string.profile_screen_label_email),
            labelExtras = if (userProfile.user.email.isEmpty()) {
                string(R.string.profile_screen_text_invoiceByEmail)
            } else {
                null
            },
            value = userProfile.user.email.ifEmpty {
                string(R.string.profile_screen_button_addEmail)
            },
            valueAccessibilityText = string(R.string.profile_screen_label_email).toAccessibilityText(),
            valueIcon = isEmailConfirmed().let {
                when {
                    (it == true) -> CardIcon(
                        resId = R.drawable.ic_confirm,
                        contentDescription = string(R.string.profile_screen_email_verified_value_accessibility)
                    )
                    (it == false) -> CardIcon(
                        resId = R.drawable.ic_warning,
                        contentDescription = string(R.string.profile_screen_email_not_verified_value_accessibility)
                    )
                    else -> null
                }
            },
            onValueClick = onEmailEditAction
        ))

        // The communication language is shown only when it is supported and offered among the available languages
        if (languageSupport.isLanguageSupported(userProfile.user.communicationLanguage?.toLanguageTag() ?: "") &&
            locales.any {
                (it.toLanguageTag() == userProfile.user.communicationLanguage?.toLanguageTag() && userProfile.user.communicationLanguage?.toLanguageTag() != null) ||
                        (it.language == userProfile.user.communicationLanguage?.language && userProfile.user.communicationLanguage?.language != null)
            }
        ) {
            // Example: a user language of de-AT with de-DE on offer passes through the language
            // match "de". A null user language fails both clauses, because each requires a
            // non-null tag or language, and an empty locales list fails any().
            fields.add(ContentField(
                label = string(R.string.profile_screen_label_communicationLanguage),
                value = userProfile.user.communicationLanguage?.let { locale -> locale.toDisplayName() },
                valueAccessibilityText = string(R.string.profile_screen_label_communicationLanguage).toAccessibilityText(),
                onValueClick = onLanguageEditAction
            ))
        }
        return fields
    }

    /**
     * Unwraps the result to its Boolean on success and to null on any error, giving the three icon
     * cases above.
     */
    private suspend fun isEmailConfirmed() =
         favouriteRepository.isEmailConfirmed()
            .let { if (it is DataResult.DataResultSuccess) it.data else null }

    /**
     * The first launch starts a profile refresh through profileRefresher and is never awaited, so
     * it does not hold back the load below or its loading state.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            profileRefresher.refresh(ProfileType.USER_PROFILE)
        }
        // Set on the calling thread before the loads start, so LOADING always comes before the
        // SUCCESS or ERROR that handleUserAccountResult sets later.
        setLoadingState(LoadingState.LOADING)
        viewModelScope.launch(Dispatchers.IO) {
            // Both requests start at once and run concurrently; the awaits below only fix the
            // order in which their results are read.
            val availableCommunicationLanguagesResponse = viewModelScope.async(Dispatchers.IO) {
                communicationLanguageRepository.getCommunicationLanguages()
            }
            val userProfileResultResponse = viewModelScope.async(Dispatchers.IO) {
                userAccountRepository.getUserAccount(true)
            }
            // If the language request fails this list stays empty, so the user's account still
            // shows but the communication language row is dropped.
            val systemLocales = mutableListOf<Locale>()

            availableCommunicationLanguagesResponse.await()
                .let { result ->
                    when (result) {
                        is DataResult.DataResultSuccess -> systemLocales.addAll(result.data)
                        is DataResult.DataResultError -> systemLocales.clear()
                    }
                }


            // The account is read only after the language list is filled, so getUserFields always
            // sees the final locales.
            val resultUserAccount = userProfileResultResponse.await()
            handleUserAccountResult(resultUserAccount, systemLocales)
        }
    }
}
