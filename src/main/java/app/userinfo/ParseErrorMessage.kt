package app.userinfo

import c00.l_2

import java.util.Locale

class ParseErrorMessage(val input: String) : l_2(0), b00.a_2<String> {

    /**
     * Locale.US keeps formatting independent of the device locale; input is inserted verbatim.
     */
    override fun a() = "Error while trying to deserialize the serialized UserInfo: %s"
        .format(Locale.US, input)
}
