/*
 * App-wide states: idle, or a partner delivery carrying its URL configuration.
 */
package app.event

import he.UrlConfig

sealed class AppState {
    object Idle : AppState()

    data class PartnerDelivery(
        val urlConfig: UrlConfig,
    ) : AppState()
}
