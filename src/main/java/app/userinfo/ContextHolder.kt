package app.userinfo

import com.datadog.android.api.context.UserInfo
import com.datadog.android.core.internal.persistence.DataWriter

class ContextHolder(context: DataWriter<UserInfo>?) : ContextProvider {
    /**
     * The constructor argument is never read; state always starts as UserInfo().
     */
    override val state = UserInfo()
}
