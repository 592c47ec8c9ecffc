/*
 * User profile in which every field is nullable; the fields after phone default to null, so
 * callers need to pass only the first five.
 */
package com.belronex.core.data.model.user

import com.belronex.core.data.model.payment.PaymentMethod

data class User(
    val id: String?,
    val givenName: String?,
    val familyName: String?,
    val email: String?,
    val phone: String?,
    val analyticsId: String? = null,
    val emailVerified: Boolean? = null,
    val communicationLanguage: String? = null,
    val defaultPaymentMethod: PaymentMethod? = null,
    val termsAndConditionsAccepted: String? = null,
)
