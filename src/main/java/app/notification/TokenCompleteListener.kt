/*
 * Resumes a suspended coroutine with the outcome of a Firebase String task. A failure or a null
 * result maps to a ValidationError, and a non-null result maps to success. Each onComplete call
 * resumes the continuation exactly once.
 */
package app.notification

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import errors.ValidationError
import result.DataResult
import result.DataResult.Error as DataResultError
import result.DataResult.Success as DataResultSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TokenCompleteListener(
    private val tokenContinuation: Continuation<DataResult<String>>
) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        when {
            // This check comes first because reading result from a failed task throws.
            !task.isSuccessful ->
                tokenContinuation.resume(
                    DataResultError(ValidationError("Failed to get token"))
                )

            task.result != null ->
                tokenContinuation.resume(DataResultSuccess(task.result!!))

            else ->
                tokenContinuation.resume(
                    DataResultError(ValidationError("Token is invalid"))
                )
        }
    }
}
