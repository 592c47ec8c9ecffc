package livelocation

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import networking.ApiHolder

/**
 * Keeps the user's choice on the device and tells the backend: sharing sends where the device is
 * now, stopping sends no location. A choice the backend did not take stays on the device.
 */
class LiveLocationRepositoryImpl(
    private val context: Context,
    private val apiHolder: ApiHolder<LiveLocationApi>,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) : LiveLocationRepository {

    private val preferences = context.getSharedPreferences("live_location", Context.MODE_PRIVATE)

    override suspend fun currentStatus(): LiveLocationStoredStatus =
        preferences.getString(KEY_STATUS, null)?.let(LiveLocationStoredStatus::valueOf) ?: LiveLocationStoredStatus.UNSET

    override fun applyAction(action: LiveLocationAction) {
        val sharing = action == LiveLocationAction.SHARE_LIVE_LOCATION
        val status = if (sharing) LiveLocationStoredStatus.SHARING else LiveLocationStoredStatus.STOPPED
        preferences.edit().putString(KEY_STATUS, status.name).apply()
        val location = if (sharing) lastKnownLocation(context) else null
        scope.launch {
            apiHolder.safeCall { apiHolder.api.updateLiveLocation(LiveLocationBody(sharing, location?.latitude, location?.longitude)) }
        }
    }

    companion object {
        private const val KEY_STATUS = "status"
    }
}
