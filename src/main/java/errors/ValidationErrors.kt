package errors

import app.validation.ValidationError
import com.google.gson.JsonParser
import retrofit2.HttpException

/**
 * The backend's own message for a refused request, else the failure's message.
 */
fun Throwable.toValidationError(): ValidationError {
    val body = (this as? HttpException)?.response()?.errorBody()?.string()
    val json = body?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
    val message = json?.get("message")?.asString
    return ValidationError(message ?: this.message ?: javaClass.simpleName, json?.get("code")?.asString)
}
