package tips

import networking.ApiHolder
import networking.NetworkResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface TipSettingsApi {

    /** The tip amounts offered as presets and the passenger's default tip, if any. */
    @GET("v1/passenger/tip-settings")
    suspend fun fetchTipSettings(): Response<TipSettingsResponse>

    @PUT("v1/passenger/tip-settings/default")
    suspend fun updateDefaultTip(@Body tip: DefaultTip): Response<DefaultTip>
}

/** A default tip: one of the presets, or an amount the passenger typed ([custom]). */
data class DefaultTip(val amount: Double, val custom: Boolean)

data class TipSettingsResponse(val presets: List<Double>?, val defaultTip: DefaultTip?)

/**
 * The passenger's tip settings, kept by the backend: the presets offered and the default tip that
 * the menu's tip screens set and a trip's tip starts from.
 */
class TipSettings(private val apiHolder: ApiHolder<TipSettingsApi>) {

    suspend fun fetch(): NetworkResult<TipSettingsResponse> = apiHolder.safeCall { apiHolder.api.fetchTipSettings() }

    suspend fun setDefaultTip(tip: DefaultTip): NetworkResult<DefaultTip> = apiHolder.safeCall { apiHolder.api.updateDefaultTip(tip) }

    companion object {
        /** The least tip the app takes, as a trip's tip checks it. */
        const val MIN_TIP = 1.0
    }
}
