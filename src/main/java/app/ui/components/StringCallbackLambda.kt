/*
 * Adapts a (String, Any?) callback by passing the ContentField's current fieldData as the second
 * argument.
 */
package app.ui.components

import ir.ContentField

class StringCallbackLambda(
    private val callback: (String, Any?) -> Unit,
    private val viewModel: ContentField
) : (String) -> Unit {
    override fun invoke(v: String) {
        callback(
            v,
            viewModel.fieldData
        )
    }
}
