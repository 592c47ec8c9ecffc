package app.validation

/**
 * Why a value was refused.
 */
data class ValidationError(val message: String, val code: String? = null, val fieldName: String? = null, val details: String? = null)
