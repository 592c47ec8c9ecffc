/*
 * Loads the custom fields through the view model's use case and turns them into the entries the
 * screen draws. On success the response is kept on the view model, each text or choice field
 * becomes an entry carrying callbacks, the list is posted to fieldsState and setState(0) is
 * called. An empty field list or an error result calls showError instead. Text entries filter
 * their options locally as the user types and repost the whole list, while commits and choice
 * clicks go to the view model.
 */
package app.booking.customfields

import app.booking.api.ChoiceCustomField
import app.booking.api.TextCustomField
import app.booking.model.ChoiceFieldEntry
import app.booking.model.ContentField
import app.booking.model.TextFieldEntry
import customfields.CustomFieldsViewModel
import ln.DataResult.DataResultError
import ln.DataResult.DataResultSuccess

internal class FetchCustomFieldsJob(viewModel: CustomFieldsViewModel) {

    /**
     * The job only reads and writes state on this view model; it keeps no results of its own.
     */
    private var viewModel: CustomFieldsViewModel = viewModel

    /**
     * Runs the fetch once per call and must be called from a coroutine; each branch ends by
     * posting fields or showing an error.
     */
    suspend fun run() {
        // Fetch the custom fields
        when (val result = viewModel.fieldsUseCase.invoke()) {

            // Success: display the custom fields
            is DataResultSuccess -> {
                // Keep the response
                viewModel.customFields = result.value

                // Check there are some fields & display them
                if(result.value.fields.isNotEmpty()) {
                    // postValue lets this run off the main thread. mapIndexedNotNull drops fields
                    // of other types, yet the index still counts them, so first is true only for
                    // an entry built from field 0; if field 0 is of another type, no entry is
                    // marked first.
                    viewModel.fieldsState.postValue(
                        viewModel.customFields?.fields?.mapIndexedNotNull { index, field ->
                            // Returns an entry if it's text or choice, otherwise skip
                            val first = index == 0

                            when (field) {
                                is TextCustomField -> {
                                    val id = field.id
                                    val prompt = field.label()
                                    // Required fields get a trailing asterisk, e.g. Name becomes
                                    // Name *.
                                    val promptLabel = if (field.isRequired()) "$prompt *" else prompt
                                    val value = field.value
                                    // onChange only updates local state. It takes the options of
                                    // the field with this id and keeps those starting with the
                                    // typed text, ignoring case. It clears them on an exact match,
                                    // then writes a copy of the entry with the new value and
                                    // options into a copy of the list before reposting it. With
                                    // options London and Leeds, typing le leaves Leeds. onDone
                                    // commits the current value from fieldsState, or the fetched
                                    // value when that is empty, while clearing commits an empty
                                    // string.
                                    TextFieldEntry(
                                        id =  id,
                                        content = ContentField(
                                            prompt = promptLabel,
                                            value = value,
                                            first = first,
                                            onChange = { newValue, _ ->
                                                val options = viewModel.customFields?.fields?.filterIsInstance<TextCustomField>()?.find { it.id == id }?.options.orEmpty()
                                                val state = viewModel.fieldsState.value?.toMutableList()

                                                viewModel.fieldsState.value?.indexOfFirst { it.id == id }?.takeIf { it != -1 }?.let {
                                                    // Get the state entry to update
                                                    val entry = state?.get(it)

                                                    // Calculate the matching options
                                                    val matchingOptions = options.filter { option ->
                                                        option.startsWith(newValue, ignoreCase = true)
                                                    }

                                                    // Remove options if there is already an identical option
                                                    val newOptions = matchingOptions.find { option -> option == newValue }?.let {
                                                        // Once any matching option equals the typed text
                                                        // exactly, the suggestions are hidden; e.g. typing
                                                        // "London" with option "London" hides the list, while
                                                        // "Lon" keeps it, since the match is case-sensitive.
                                                        emptyList()
                                                    } ?:matchingOptions

                                                    // Safely update the entry with the cast and copy
                                                    val newEntry = entry
                                                        ?.let { entr -> entr as? TextFieldEntry }
                                                        ?.let { textEntry ->
                                                            textEntry.copy(content = textEntry.content.copy(value = newValue, options = newOptions))
                                                        }

                                                    // Perform the update safely only if the entry is valid
                                                    newEntry?.let { e -> state?.set(it, e) }
                                                }

                                                viewModel.fieldsState.postValue(state)
                                            },
                                            options = emptyList(),
                                            onAction = { viewModel.onTextFieldChanged(it, field) },
                                            onClickClear = { viewModel.onTextFieldChanged("", field) },
                                            onDone = { viewModel.onTextFieldChanged(
                                                viewModel.fieldsState.value?.find { it.id ==  id }?.content?.value
                                                    ?.takeIf { v -> v.isNotEmpty() } ?: value, field)
                                            }
                                        )
                                    )
                                }
                                is ChoiceCustomField -> {
                                    val id = field.id
                                    val prompt = field.label()
                                    val promptLabel = if (field.isRequired()) "$prompt *" else prompt
                                    val value = field.value
                                    // Both callbacks ignore what was typed and call
                                    // onChoiceSelected with this id and field, so typing and
                                    // clearing lead to the same view model call.
                                    ChoiceFieldEntry(
                                        id = id,
                                        content = ContentField(
                                            prompt = promptLabel,
                                            value = value,
                                            first = first,
                                            onChange = { _, _ -> viewModel.onChoiceSelected(id, field) },
                                            onClickClear = { viewModel.onChoiceSelected(id, field) }
                                        )
                                    )
                                }
                                else -> null
                            }
                        } ?: emptyList()
                    )

                    // Show the screen
                    viewModel.setState(0)
                } else {
                    // Show error
                    viewModel.showError()
                }
            }

            // Error: Show error
            is DataResultError -> {
                // A failed fetch leaves fieldsState and customFields unchanged.
                viewModel.showError()
            }
        }
    }
}
