package device

import app.notification.TokenProvider
import com.belronex.core.data.model.user.RegisterDeviceRequestBody
import networking.ApiHolder
import networking.NetworkResult
import result.DataResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/** The backend's device registration endpoint. */
interface DeviceApi {
    /** Registers the session's device: the push token that messages for it go to. */
    @PUT("v1/users/me/device")
    suspend fun registerDevice(@Body body: RegisterDeviceRequestBody): Response<RegisterDeviceRequestBody>
}

/**
 * Registers the device's current push token with the backend; without a token nothing is sent.
 */
class UpdateDeviceUseCase internal constructor(
    private val tokenProvider: TokenProvider,
    private val apiHolder: ApiHolder<DeviceApi>,
) {

    suspend fun execute(): NetworkResult<RegisterDeviceRequestBody>? =
        when (val token = tokenProvider.getToken()) {
            is DataResult.Success -> apiHolder.safeCall { apiHolder.api.registerDevice(RegisterDeviceRequestBody(deviceToken = token.value)) }
            is DataResult.Error -> null
        }
}
