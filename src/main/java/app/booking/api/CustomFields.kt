package app.booking.api

/** The fields that the fleet asks of a booking (a cost centre, say), each with the value entered. */
class CustomFields(val fields: List<CustomField>)

/** A field of the fleet's: its label, whether a booking needs it, the value entered and the values offered. */
sealed class CustomField(val id: String, private val name: String, private val required: Boolean, var value: String?, val options: List<String>) {
    fun label() = name

    fun isRequired() = required
}

/** A field typed in; [options] are suggested while typing. */
class TextCustomField(id: String, name: String, required: Boolean, value: String?, options: List<String>) : CustomField(id, name, required, value, options)

/** A field whose value is picked among [options]. */
class ChoiceCustomField(id: String, name: String, required: Boolean, value: String?, options: List<String>) : CustomField(id, name, required, value, options)

/** The backend's custom fields: `type` is "text" or "choice". */
class CustomFieldsBody(val fields: List<CustomFieldBody>?)

class CustomFieldBody(val id: String?, val type: String?, val name: String?, val required: Boolean?, val options: List<String>?)
