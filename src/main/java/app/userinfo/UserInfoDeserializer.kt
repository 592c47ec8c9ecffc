/*
 * Parses a JSON string into UserInfo, logging any failure to the maintainer and telemetry targets
 * and returning null instead of throwing.
 */
package app.userinfo

import com.datadog.android.api.InternalLogger
import com.datadog.android.api.context.UserInfo
import com.datadog.android.core.internal.persistence.Deserializer
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

class UserInfoDeserializer(
    internalLogger: InternalLogger
) : Deserializer<String, UserInfo> {

    private val logger = internalLogger

    override fun deserialize(json: String): UserInfo? = try {
        try {
            UserInfo.fromJsonObject(JsonParser.parseString(json).asJsonObject)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type UserInfo", e)
        }
    } catch (e: JsonParseException) {
        logger.log(
            InternalLogger.Level.ERROR,
            listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
            ParseErrorMessage(json),
            e
        )
        // Malformed input gives null rather than a partially filled UserInfo.
        null
    }
}
