package customfields

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.booking.api.ChoiceCustomField
import app.booking.api.CustomFields
import app.booking.api.TextCustomField
import app.booking.customfields.FetchCustomFieldsJob
import app.booking.model.ChoiceFieldEntry
import app.booking.model.FieldEntry
import app.booking.model.ScreenState
import app.booking.model.TextFieldEntry
import app.toolbar.NavigationButton
import app.toolbar.ToolbarAction
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import ln.DataResult
import resources.string

/** The name the dialog fragment gives the custom fields' view model. */
typealias CustomFieldViewModel = CustomFieldsViewModel

/**
 * The custom fields dialog: the fleet's fields ([fieldsUseCase]) and the values entered. Done is
 * enabled once every required field holds a value; it keeps the values ([keep]) for the booking
 * placed next, tells the offer ([submittedRef]) and closes ([dismissedRef]).
 */
class CustomFieldsViewModel(
    application: Application,
    internal val fieldsUseCase: suspend () -> DataResult<CustomFields>,
    private val keep: (Map<String, String>) -> Unit,
    private val submittedRef: () -> Any?,
    private val dismissedRef: () -> Any?,
) : BaseViewModel(application) {

    internal var customFields: CustomFields? = null

    val fieldsState = MutableLiveData<List<FieldEntry>>()

    val state = MutableLiveData(ScreenState())

    /** Whether a field is required, which the dialog says. */
    val isMandatory = fieldsState.map { customFields?.fields.orEmpty().any { it.isRequired() } }

    /** Whether every required field holds a value. */
    val isEnabled = fieldsState.map { entries -> customFields?.fields.orEmpty().filter { it.isRequired() }.all { field -> !valueOf(entries, field.id).isNullOrBlank() } }

    /** Whether there is nothing to edit yet: the fields load. */
    val isReadOnly = MutableLiveData(true)

    suspend fun fetchCustomFields() = FetchCustomFieldsJob(this).run()

    /** [LOADING] while the fields load, [SHOWN] once they are in. */
    fun setState(status: Int) {
        isReadOnly.postValue(status == LOADING)
        refresh()
    }

    fun updateState(status: Int) = setState(status)

    /** The fields could not be had: the title says so and Done stays off. */
    fun showError() {
        isReadOnly.postValue(false)
        state.postValue(toolbar(R.string.custom_fields_error))
    }

    override fun refresh() {
        if (customFields != null) state.postValue(toolbar(R.string.custom_fields_title))
    }

    /** A text field's value is set (or cleared with ""). */
    fun onTextFieldChanged(value: String?, field: TextCustomField) {
        field.value = value
        setValue(field.id, value)
    }

    /** A tap on a choice field picks its next option. */
    fun onChoiceSelected(id: String, field: ChoiceCustomField) {
        field.value = field.options.getOrNull((field.options.indexOf(field.value) + 1) % field.options.size.coerceAtLeast(1))
        setValue(id, field.value)
    }

    /** Done: the values entered are kept for the booking, which the offer places again, and the dialog closes. */
    fun submit() {
        val entries = fieldsState.value.orEmpty()
        if (isEnabled.value != true) return
        keep(customFields?.fields.orEmpty().mapNotNull { field -> valueOf(entries, field.id)?.takeIf { it.isNotBlank() }?.let { field.id to it } }.toMap())
        dismissedRef()
        submittedRef()
    }

    override fun requestDismiss() {
        dismissedRef()
    }

    private fun valueOf(entries: List<FieldEntry>, id: String) = entries.firstOrNull { it.id == id }?.content?.value

    private fun setValue(id: String, value: String?) {
        fieldsState.postValue(fieldsState.value?.map { entry ->
            when {
                entry.id != id -> entry
                entry is TextFieldEntry -> entry.copy(content = entry.content.copy(value = value))
                entry is ChoiceFieldEntry -> entry.copy(content = entry.content.copy(value = value))
                else -> entry
            }
        })
    }

    private fun toolbar(title: Int) = ScreenState(
        title = string(title),
        navigationIcon = NavigationButton(icon = R.drawable.ic_arrow_left, onClick = ::requestDismiss),
        actionButton = ToolbarAction(string(R.string.custom_fields_done), ::submit, true),
    )

    companion object {
        const val SHOWN = 0
        const val LOADING = 2
    }
}
