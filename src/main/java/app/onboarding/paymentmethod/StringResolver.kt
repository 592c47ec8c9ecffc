/*
 * Supplies the texts and icons of the payment method step's rows.
 */
package app.onboarding.paymentmethod

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import com.belronex.taxis1010.R

/**
 * Texts and icons of the payment method rows.
 */
object StringResolver {
    /**
     * Passes the view model and id to the shared strings resolver.
     */
    fun getString(viewModel: AndroidViewModel, @StringRes id: Int): String = strings.StringResolver.resolve(viewModel, id)

    /**
     * Every method gets the same card icon, whatever its provider.
     */
    @DrawableRes
    fun getIconRes(paymentMethod: PaymentMethod): Int = R.drawable.ic_payment_card
}
