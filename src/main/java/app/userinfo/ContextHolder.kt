package app.userinfo

import b7.g_2

import t7.i_2

class ContextHolder(context: i_2?) : ContextProvider {
    /**
     * The constructor argument is never read; state always starts as g_2(0).
     */
    override val state = g_2(0)
}
