package app.paymentsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult

/** Presents the payment sheet once, for the secret that [currentClientSecret] gives, and reports how it ended. */
@Composable
fun PaymentSheetLauncher(onSheetResult: (PaymentSheetResult) -> Unit, currentClientSecret: suspend () -> String) {
    LaunchedEffect(Unit) {
        PaymentSheet(onSheetResult).presentWithSetupIntent(currentClientSecret())
    }
}
