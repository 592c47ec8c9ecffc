/*
 * Device registration body; the installationId and the deviceToken both default to null.
 */
package com.belronex.core.data.model.user

data class RegisterDeviceRequestBody (
    val installationId: String? = null,
    val deviceToken: String? = null,
)
