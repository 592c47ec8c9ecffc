/*
 * Body for an email verification request, carrying an optional lang value that defaults to null.
 */
package com.belronex.core.data.model.user

data class VerifyEmailRequestBody(
    val lang: String? = null,
)
