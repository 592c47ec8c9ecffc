package coupons

/** The coupon list's base: the app's dialog screen. */
typealias BaseDialogFragment<T> = com.belronex.passengerapp.presentation.base.BaseDialogFragment<T>
