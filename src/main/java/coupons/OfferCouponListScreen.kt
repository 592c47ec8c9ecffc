/*
 * Draws the coupon list from two LiveData values of the view model, observed as Compose state so
 * each new value redraws it. A tap on a row hands that coupon to selectCoupon.
 */
package coupons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppDimens
import app.theme.PassengerTheme
import com.belronex.taxis1010.R

/** The offer's coupon list in source form: one row a coupon, the booking's in bold; a tap chooses it. */
@Composable
fun OfferCouponListScreen(viewModel: OfferCouponListViewModel) {
    // Starts as an empty list, so no rows show before any coupons arrive.
    val coupons by viewModel.coupons.observeAsState(emptyList())
    // Null until a coupon id is set, so no row is bold at first.
    val selectedId by viewModel.selectedId.observeAsState()
    PassengerTheme.ProvideTheme {
        Column {
            Text(stringResource(R.string.promo_code_offer_button_title), Modifier.padding(AppDimens.contentPadding), fontWeight = FontWeight.Bold)
            coupons.forEach { coupon ->
                Column(Modifier.fillMaxWidth().clickable { viewModel.selectCoupon(coupon) }.padding(AppDimens.contentPadding)) {
                    // Shows the display name, or else the code, or else an empty string. A null
                    // weight leaves Text at its default weight.
                    Text(coupon.displayName ?: coupon.code.orEmpty(), fontWeight = if (coupon.id == selectedId) FontWeight.Bold else null)
                    coupon.description?.let { Text(it) }
                }
                // A divider follows every row, the last one included.
                Divider()
            }
        }
    }
}
