/*
 * Request body that carries only the coupon code, which defaults to null.
 */
package com.belronex.core.data.model.coupon

data class CouponRequestBody(
    val code: String? = null
)
