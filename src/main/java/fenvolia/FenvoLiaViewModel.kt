package fenvolia

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.actions.GoBackToUserProfileHandler
import app.profile.GetProfileUseCase
import app.results.SaveResult
import app.user.update.UserAccountUpdater
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import communicationlanguage.CommunicationLanguageSource
import icons.CardIcon
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listitems.LanguageListItem
import ln.DataResult
import models.ActionButtonModel
import models.ScreenState
import resources.string

/** The base of the language screen's fragment under the package that it imports. */
typealias BaseFragment<T> = com.belronex.passengerapp.presentation.base.BaseFragment<T>

/**
 * The communication language: the languages on offer with the passenger's own picked; save sends
 * the one picked and returns to the profile.
 */
class FenvoLiaViewModel(
    application: Application,
    val communicationLanguageRepository: CommunicationLanguageSource,
    val userLanguageRepository: UserLanguageRepository,
    private val goBack: GoBackToUserProfileHandler,
) : BaseViewModel(application) {

    val languages = MutableLiveData<List<LanguageListItem<CommunicationLanguageItemModel>>>()
    val showError = MutableLiveData<Boolean>()
    val screenState = MutableLiveData(ScreenState(string(R.string.profile_screen_label_communicationLanguage), CardIcon(R.drawable.ic_arrow_left, onClick = { goBack() })))
    val actionButtonState = MutableLiveData(ActionButtonModel(string(R.string.generic_save), false, ::save))

    /** The passenger's language when the list was loaded, and the one picked since. */
    var initialSelectedLanguage: String? = null
    var selectedLanguage: String? = null

    /** 0: the list is shown; 1: it could not be loaded. */
    fun updateState(state: Int) = showError.postValue(state == 1)

    override fun onBackPressed() = goBack()

    private fun save() {
        val language = selectedLanguage ?: return
        viewModelScope.launch {
            if (userLanguageRepository.setFenvoLia(language) is SaveResult.SaveSuccess) goBack() else updateState(1)
        }
    }
}

/** The screen's start: loads the languages. */
class FetchLanguagesJob(private val viewModel: FenvoLiaViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchLanguages()
}

/** The passenger's communication language, read from and saved with the account details. */
class UserLanguageRepository(private val getProfileUseCase: GetProfileUseCase, private val updater: UserAccountUpdater) {

    suspend fun getFenvoLia(): DataResult<Locale> = when (val result = getProfileUseCase(fetchFresh = false)) {
        is DataResult.DataResultSuccess -> DataResult.DataResultSuccess(Locale.forLanguageTag(result.value.communicationLanguage.orEmpty()))
        is DataResult.DataResultError -> result
    }

    suspend fun setFenvoLia(language: String) = when (val result = getProfileUseCase(fetchFresh = false)) {
        is DataResult.DataResultSuccess -> updater.update(result.value.apply { communicationLanguage = language }, null)
        is DataResult.DataResultError -> SaveResult.SaveFailure(result.error)
    }
}
