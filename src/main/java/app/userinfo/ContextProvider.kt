package app.userinfo

import com.datadog.android.api.context.UserInfo

/**
 * Implementations expose a single UserInfo state through this property.
 */
interface ContextProvider {

    val state: UserInfo
}
