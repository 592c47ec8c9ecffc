package app.userinfo

import b7.g_2

import com.google.gson.q_2

import r7.j_2

class UserInfoDeserializer(
    internalLogger: a7.a_2
) : j_2<String, g_2> {

    private val logger = internalLogger

    override fun a(json: String): g_2? = try {
        try {
            g_2.a_2.a(sa.d_2.j0(json).c())
        } catch (e: IllegalStateException) {
            throw q_2("Unable to parse json into type UserInfo", e)
        }
    } catch (e: q_2) {
        a7.a_2.b_2.b(
            logger,
            a7.a_2.c_2.ERROR,
            listOf(a7.a_2.d_2.MAINTAINER, a7.a_2.d_2.TELEMETRY),
            ParseErrorMessage(json),
            e,
            48
        )
        // Any parse failure is logged and yields null instead of throwing.
        null
    }
}
