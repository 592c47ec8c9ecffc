/*
 * Plain data for one named payment value, plus bold and howFeesWorkVisible flags, both false by
 * default.
 */
package app.ui.components

data class PaymentDetailModel(
    val name: String,
    val value: String,
    val bold: Boolean = false,
    val howFeesWorkVisible: Boolean = false
)
