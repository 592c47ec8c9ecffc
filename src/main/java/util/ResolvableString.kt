package util

import android.content.Context
import androidx.annotation.StringRes

/** A text that is read from the resources of the context that shows it. */
fun interface ResolvableString {
    fun resolve(context: Context): String
}

/** The string resource [id] as a [ResolvableString]. */
fun toResolvableString(@StringRes id: Int) = ResolvableString { it.getString(id) }
