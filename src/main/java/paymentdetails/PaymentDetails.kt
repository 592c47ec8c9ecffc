/*
 * Lays out each payment line as a full-width row with its name at the left and its value at the
 * right, then lists the fee explanations as plain text below.
 */
package paymentdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.PaymentDetailModel
import fees.FeeExplanationItem

/** The trip's payment lines, the bold ones in bold, then how the fees work. */
@Composable
fun PaymentDetails(details: List<PaymentDetailModel>?, howFeesWork: List<FeeExplanationItem>?) {
    Column {
        // A null list shows no rows, just like an empty one.
        details?.forEach { line ->
            Row(Modifier.fillMaxWidth()) {
                // Null keeps the Text's default weight, so only lines marked bold differ.
                val weight = if (line.bold) FontWeight.Bold else null
                Text(line.name, fontWeight = weight)
                // The weighted spacer takes all the leftover width, which pushes the value to the
                // right edge.
                Spacer(Modifier.weight(1f))
                Text(line.value, fontWeight = weight)
            }
        }
        // The fee explanations come after every payment line and also show nothing when null.
        howFeesWork?.forEach { Text(it.text) }
    }
}
