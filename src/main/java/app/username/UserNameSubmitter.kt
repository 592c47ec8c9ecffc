/*
 * Contract for submitting account details plus an optional user name.
 */
package app.username

import app.result.ActionResult
import app.user.UserAccountDetails

interface UserNameSubmitter {
  suspend fun submit(
    userAccountDetails: UserAccountDetails,
    userName: String?,
  ): ActionResult
}
