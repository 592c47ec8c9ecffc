package account

import com.belronex.core.data.model.user.User
import result.DataResult

/** The signed-in passenger's account. */
interface UserAccountRepository {
    /** The account, from the backend when [refresh] is true or none was loaded yet. */
    suspend fun getUserAccount(refresh: Boolean): DataResult<User>
}
