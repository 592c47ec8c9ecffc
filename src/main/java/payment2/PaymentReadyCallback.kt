/*
 * Connects a Google Play Services Task to a suspended coroutine. It resumes the coroutine once,
 * with the task's result cast to Boolean, or with false when the task fails.
 */
package payment2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PaymentReadyCallback<TResult>(
    private val continuation: Continuation<Boolean>,
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            continuation.resume(task.result as Boolean)
        } else {
            continuation.resume(false)
        }
    }
}
