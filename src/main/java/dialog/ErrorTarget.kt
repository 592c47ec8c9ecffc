package dialog

import android.content.Context
import com.belronex.taxis1010.R
import navigation.GenericErrorTarget
import navigation.NavigationTarget

/** The error dialog for the backend's [message] (a general one when null), titled [title], that retries with [onRetry]. */
fun buildErrorTarget(message: String?, context: Context, title: String?, onRetry: () -> Unit): NavigationTarget =
    GenericErrorTarget(title, message ?: context.getString(R.string.generic_error_message), onRetry)
