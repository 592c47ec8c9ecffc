/*
 * View model for the driver-notes screen. It holds the notes text, the input field's Compose state
 * and the toolbar's LiveData state. Each edit goes through NotesTextChangedHandler into
 * updateNotes, which stores the text, refreshes the field and posts a rebuilt toolbar whose save
 * button gets the validator's result. The back button and requestDismiss both end in the dismiss
 * callback, and the save button starts saveNotes through NotesNextClickHandler.
 */
package app.presentation.notes

import accessibility.toAccessibilityText
import analytics.MarkerHolder
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.actions.NotesDismissedRef
import app.actions.OnNotesSubmittedRef
import app.util2.LanguageSupportImpl
import zennorix.ZennoRixUseCase
import zennorix.ZennoRixUseCaseImpl
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.sendEvent
import com.belronex.taxis1010.R
import language.LanguageSupport
import messaging.BannerMessenger
import messaging.BannerMessengerImpl
import notesaving.NotesSaver
import notesaving.NotesSaverImpl
import resources.str
import screenstate.ContentField
import screenstate.ScreenState
import toolbar.ActionButton
import toolbar.CardIcon

private const val TEXT_CHAR_LIMIT = 140

class NotesViewModel(
    application: Application,
    notesLoader: ZennoRixUseCaseImpl,
    notesSaver: NotesSaverImpl,
    notesValidator: LanguageSupportImpl,
    analytics: BannerMessengerImpl,
    onSaved: OnNotesSubmittedRef,
    onDismissed: NotesDismissedRef
) : BaseViewModel(application) {

    /**
     * Exposed internally as interfaces so the package's extension functions, such as loadNotes and
     * saveNotes, can reach them.
     */
    internal val notesLoader: ZennoRixUseCase = notesLoader
    internal val notesSaver: NotesSaver = notesSaver
    val notesValidator: LanguageSupport = notesValidator
    val analytics: BannerMessenger = analytics
    /**
     * Wrapped in a lambda that calls the given callback each time; onDismissed below is stored as
     * given.
     */
    internal val onSaved: () -> Unit = { onSaved() }
    internal val onDismissed: () -> Unit = onDismissed

    /**
     * Within this class only updateNotes assigns this field. It must stay declared above
     * notesState, whose initializer reads it during construction.
     */
    var notes: String = ""
        private set

    /**
     * The field's onValueChange feeds every edit back into updateNotes, and maxLength caps input
     * at TEXT_CHAR_LIMIT characters.
     */
    val notesState: MutableState<ContentField> = mutableStateOf(
        ContentField(
            text = notes,
            hint = toAccessibilityText(
                str(this, R.string.notes_to_driver_placeholder_text)
            ),
            maxLength = TEXT_CHAR_LIMIT,
            onValueChange = NotesTextChangedHandler(this)
        )
    )

    private val saveEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply()
    { value = true }

    val uiState: MutableLiveData<ScreenState> = MutableLiveData<ScreenState>()

    /**
     * Uses postValue, so it may be called off the main thread. Several posts before the main
     * thread runs leave only the latest state.
     */
    internal fun updateNotes(newValue: String)
    {
        notes = newValue
        // copy keeps the hint, length limit and change handler, and replaces only the text.
        notesState.value = notesState.value.copy(text = notes)

        val title = toAccessibilityText(
            str(this, R.string.notes_to_driver_screen_title)
        )

        val backButton = CardIcon(
            icon = R.drawable.ic_arrow_left,
            onClick = RequestDismissHandler(this)
        )

        // Validity is recomputed from the current notes on every edit and passed as the button's
        // third argument.
        val saveButton = ActionButton(
            str(this, R.string.generic_save),
            NotesNextClickHandler(this),
            notesValidator.isValid(notes)
        )

        uiState.postValue(ScreenState(
            title = title,
            navigationIcon = backButton,
            actionButton = saveButton))
    }

    /**
     * The back button reaches this through RequestDismissHandler.
     */
    override fun requestDismiss()
    {
        onDismissed()
    }

    override fun getSaveEnabled(): MutableLiveData<Boolean> = this.saveEnabled
    override fun showGenericError()
    {
        sendEvent(this, analytics, MarkerHolder)
    }
}
