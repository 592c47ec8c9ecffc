package app.creditcard

import com.belronex.passengerapp.presentation.base.BaseActivity

/** The bases of the payment flows' activities under the names that they import. */
typealias ManagePaymentMethodsBaseActivity<T> = BaseActivity<T>

typealias AddCardFlowBaseActivity<T> = BaseActivity<T>
