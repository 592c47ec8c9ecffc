package feestooltip

import android.app.Application
import android.os.Bundle
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavArgs
import app.mellalix.CancellationReasonViewModel
import booking.Pricing
import com.belronex.taxis1010.R
import formatting.PriceFormatter
import kt.getString

/** The fees sheet's base: the Hilt-injected tooltip sheet. */
typealias BaseBottomSheetFragment<T> = presentation.fees.HiltBottomSheetFragment<T>

/** The fees sheet's argument: the ride's price. */
class FeesTooltipFragmentArgs(val pricing: Pricing) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FeesTooltipFragmentArgs(bundle.getSerializable("pricing") as Pricing)
    }
}

/** The fees of a ride's price, one line a fee and then the total, in the setting `currency_code`. */
class FeesTooltipViewModel(
    application: Application,
    private val priceFormatter: PriceFormatter,
    onDismiss: () -> Unit,
) : CancellationReasonViewModel(application, onDismiss) {

    var pricing: Pricing? = null

    override fun createReasonText(): String = getString(R.string.history_details_fees)

    override fun createTextStyle(): AnnotatedString {
        val currency = getString(R.string.currency_code)
        val fees = pricing?.fees.orEmpty().map { "${it.name.orEmpty()}: ${it.amount?.let { amount -> priceFormatter.format(amount, currency) }.orEmpty()}" }
        val total = pricing?.totalPrice?.let { priceFormatter.format(it, currency) }
        return AnnotatedString((fees + listOfNotNull(total)).joinToString("\n"))
    }
}

/** Keeps the price whose fees the sheet shows. */
fun FeesTooltipViewModel.loadFeesPricing(pricing: Pricing) {
    this.pricing = pricing
}

/** Once the price is loaded, the sheet's texts are built. */
class FeesTooltipCompletionHandler(private val viewModel: FeesTooltipViewModel) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause == null) viewModel.updateState()
    }
}
