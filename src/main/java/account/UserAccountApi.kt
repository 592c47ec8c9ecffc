package account

import com.belronex.core.data.model.user.User
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/** The backend's account endpoints. */
interface UserAccountApi {
    /** The account of the session's user. */
    @GET("v1/users/me")
    suspend fun getUserAccount(): Response<User>

    /** Replaces the names, email and communication language of the session's user; answers in [language]. */
    @PUT("v1/users/me")
    suspend fun updateUserAccount(@Body user: User, @Query("language") language: String?): Response<User>

    @DELETE("v1/users/me")
    suspend fun deleteUserAccount(): Response<Unit>

    /** The tags of the communication languages on offer. */
    @GET("v1/users/me/languages")
    suspend fun getCommunicationLanguages(): Response<List<String>>
}
