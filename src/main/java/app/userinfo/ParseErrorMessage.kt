/*
 * Builds a deserialization error message that embeds the raw input, formatted with the US locale.
 */
package app.userinfo

import kotlin.jvm.internal.Lambda

import java.util.Locale

class ParseErrorMessage(val input: String) : Lambda<String>(0), () -> String {

    override fun invoke() = "Error while trying to deserialize the serialized UserInfo: %s"
        .format(Locale.US, input)
}
