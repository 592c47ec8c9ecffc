package app.userinfo

import b7.g_2

/**
 * Implementations expose a single g_2 state through this property.
 */
interface ContextProvider {

    val state: g_2
}
