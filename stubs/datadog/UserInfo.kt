/*
 * Stand-in for the Datadog SDK's user model (not served here): the user's id, name and email and
 * any further properties, read back from the JSON object they are kept in.
 */
package com.datadog.android.api.context

import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class UserInfo(
    val id: String? = null,
    val name: String? = null,
    val email: String? = null,
    val additionalProperties: Map<String, Any?> = emptyMap(),
) {
    companion object {
        private val named = setOf("id", "name", "email")

        @JvmStatic
        fun fromJsonObject(jsonObject: JsonObject): UserInfo = UserInfo(
            jsonObject.text("id"),
            jsonObject.text("name"),
            jsonObject.text("email"),
            jsonObject.entrySet().filter { it.key !in named }.associate { it.key to it.value },
        )

        private fun JsonObject.text(key: String): String? = get(key)?.takeUnless(JsonElement::isJsonNull)?.asString
    }
}
