/*
 * Checks the first and last name in the account details before handing the details and user name
 * to the account updater. A failed check returns a validation error, and the updater is never
 * called.
 */
package app.username

import app.error.ValidationError
import app.name.validation.DefaultNameValidator
import app.name.validation.NameValidator
import app.result.ActionResult
import app.user.UserAccountDetails
import app.user.update.UserAccountUpdater

class ValidatingUserNameSubmitter(
  nameValidator: DefaultNameValidator,
  private val submitter: UserAccountUpdater,
) : UserNameSubmitter {
  private val nameValidator: NameValidator = nameValidator

  override suspend fun submit(
    userAccountDetails: UserAccountDetails,
    userName: String?,
  ): ActionResult {
    val firstName = userAccountDetails.firstName
    val lastName = userAccountDetails.lastName

    // Only the first and last names are validated, and userName, even when null, passes through to
    // the updater unchecked.
    return if (nameValidator.isValid(firstName, lastName)) {
      submitter.update(userAccountDetails, userName)
    } else {
      // The updater is skipped here, so nothing is saved when either name fails.
      ActionResult.Error(ValidationError("Error validating user first name and last name"))
    }
  }
}
