package networking

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionManager

/**
 * The app's connection to its backend: one Retrofit instance at the base URL setting, sending the
 * session's token with each call.
 */
class Backend(baseUrl: String, sessionManager: SessionManager) {

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(sessionManager.token?.let { request.newBuilder().header("Authorization", "Bearer $it").build() } ?: request)
            }.build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    inline fun <reified T> api(): ApiHolder<T> = ApiHolder(retrofit.create(T::class.java))
}
