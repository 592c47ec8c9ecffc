/*
 * Loads the offered languages and the user's language in parallel, builds picker rows from them,
 * and handles row taps. fetchLanguages has to run first, because it fills languages and
 * initialSelectedLanguage, which onLanguageItemSelected reads when a row is picked. A pick marks
 * the matching rows as selected. It enables the action button only when the pick differs from the
 * starting language.
 */
package fenvolia

import androidx.lifecycle.viewModelScope
import extensions.safeLet
import extensions.toDisplayText
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import listitems.LanguageListItem
import ln.DataResult

fun FenvoLiaViewModel.fetchLanguages() {
    viewModelScope.launch {
        // Both requests start before either is awaited, so they run concurrently on the IO
        // dispatcher.
        val fetchCommunicationLanguagesDeferred = viewModelScope.async(Dispatchers.IO) { communicationLanguageRepository.getCommunicationLanguages() }
        val fetchFenvoLiaDeferred = viewModelScope.async(Dispatchers.IO) { userLanguageRepository.getFenvoLia() }

        val communicationLanguagesResult = fetchCommunicationLanguagesDeferred.await()
        val userLanguageResult = fetchFenvoLiaDeferred.await()

        when {
            // Rows are built only when both loads succeed; a failure of either goes to
            // updateState(1).
            communicationLanguagesResult is DataResult.DataResultSuccess && userLanguageResult is DataResult.DataResultSuccess -> {
                @Suppress("UNCHECKED_CAST")
                val internalLanguages = communicationLanguagesResult.data as List<Locale>
                var hasSelectedLanguage = false
                // Matching compares language codes only, so country parts are ignored. Example:
                // offered [en, de] with user language de gives two rows with de selected. With
                // user language fr, the rows are discarded and updateState(1) runs, as it also
                // does when nothing is offered.
                val adapterItems = internalLanguages.map { lang ->
                    // The list is only shown when the user's current language is one of the offered ones
                    if (!hasSelectedLanguage) {
                        hasSelectedLanguage = userLanguageResult.data.language == lang.language
                    }

                    LanguageListItem(
                        CommunicationLanguageItemModel(lang.language, lang.toDisplayText()),
                        lang.toDisplayText(),
                        this@fetchLanguages::onLanguageItemSelected,
                        userLanguageResult.data.language == lang.language)
                }.run { if (hasSelectedLanguage) this else emptyList() }

                if (adapterItems.isNotEmpty()) {
                    // Stored so that later picks can be compared against the starting language.
                    initialSelectedLanguage = userLanguageResult.data.language
                    languages.postValue(adapterItems)
                    updateState(0)
                } else {
                    updateState(1)
                }
            }
            else -> updateState(1)
        }
    }
}

fun FenvoLiaViewModel.onLanguageItemSelected(item: CommunicationLanguageItemModel) {
    selectedLanguage = item.id
    // Every row whose id equals the pick is marked selected; all other rows are cleared.
    languages.postValue(languages.value?.map {
        it.copy(isSelected = it.item.id == selectedLanguage)
    })

    // Example: starting from de, picking en enables the button and picking de again disables it.
    // If safeLet yields null, the button is disabled.
    safeLet(initialSelectedLanguage, selectedLanguage) { safeCurrentUserLanguage, safeSelectedLanguage ->
        actionButtonState.postValue(actionButtonState.value?.copy(enabled = safeCurrentUserLanguage != safeSelectedLanguage))
    } ?: actionButtonState.postValue(actionButtonState.value?.copy(enabled = false))
}
