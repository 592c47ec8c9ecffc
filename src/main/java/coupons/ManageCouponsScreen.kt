/*
 * Draws the coupons screen from ManageCouponsViewModel in a vertically scrolling column. It shows
 * an optional title bar and a promo code field with an add button. Below them come the error and
 * success messages, then one entry per coupon with a divider after each. LiveData values are
 * observed as Compose state, and the promo code is a Compose state of its own, so each change
 * redraws the screen.
 */
package coupons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.theme.AppDimens
import app.theme.PassengerAppColors
import app.theme.PassengerTheme
import app.ui.components.ActionButton
import app.ui.components.ActionButtonModel
import com.belronex.taxis1010.R
import components.showTitleBar

/**
 * The menu's coupons in source form (the emitted-form items of CouponComposables stay out): the
 * promo code field with its add button, the screen's error or success message, then one row a coupon.
 */
@Composable
fun ManageCouponsScreen(viewModel: ManageCouponsViewModel) {
    val screenState by viewModel.screenState.observeAsState()
    // The empty-list initial value lets the loop below run before the view model has posted any
    // coupons.
    val coupons by viewModel.coupons.observeAsState(emptyList())
    val error by viewModel.error.observeAsState()
    val feedback by viewModel.feedback.observeAsState()
    PassengerTheme.ProvideTheme {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // No title bar shows until the view model's screenState has a value, which
            // prepareScreen sets.
            screenState?.let { showTitleBar(it) }
            Row(Modifier.fillMaxWidth().padding(AppDimens.contentPadding), verticalAlignment = Alignment.CenterVertically) {
                // The field reads and writes the view model's promoCode directly. Typed text
                // therefore survives recomposition, and it is the text that onAddPromoCode later
                // trims.
                OutlinedTextField(
                    value = viewModel.promoCode.value,
                    onValueChange = { viewModel.promoCode.value = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(stringResource(R.string.promo_code_hint)) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { viewModel.onAddPromoCode() }),
                )
                // The keyboard's Done key and this button both call onAddPromoCode, so either one
                // submits the same code.
                ActionButton(Modifier.padding(start = AppDimens.contentPadding), ActionButtonModel(stringResource(R.string.promo_code_add), action = viewModel::onAddPromoCode))
            }
            error?.let { Text(it, Modifier.padding(AppDimens.contentPadding), color = PassengerAppColors.current.msg) }
            // Feedback holds a string resource id, which is resolved here; a null feedback or a
            // null id shows nothing.
            feedback?.messageRes?.let { Text(stringResource(it), Modifier.padding(AppDimens.contentPadding)) }
            coupons.forEach { coupon ->
                Column(Modifier.fillMaxWidth().padding(AppDimens.contentPadding)) {
                    // A coupon with neither a display name nor a code shows an empty line.
                    Text(coupon.displayName ?: coupon.code.orEmpty())
                    coupon.description?.let { Text(it) }
                }
                Divider()
            }
        }
    }
}
