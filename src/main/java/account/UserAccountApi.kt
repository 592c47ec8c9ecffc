package account

import com.belronex.core.data.model.user.User
import retrofit2.Response
import retrofit2.http.GET

/** The backend's account endpoints. */
interface UserAccountApi {
    /** The account of the session's user. */
    @GET("v1/users/me")
    suspend fun getUserAccount(): Response<User>
}
