/*
 * Turns a text callback into onChange(text, model.value), reading the model's value on each call.
 */
package app.ui.components

import models.ContentField

class TextChangeHandler2(
    val onChange: (String, Any?) -> Unit,
    val model: ContentField) : (String) -> Unit {
    override fun invoke(s: String) = onChange(s, model.value)
}
