package app.util

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** The string [id] from the view model's application. */
fun AndroidViewModel.getString(@StringRes id: Int): String = getApplication<Application>().getString(id)

/** The drawable [id] from the view model's application. */
fun AndroidViewModel.getDrawableRes(@DrawableRes id: Int) = androidx.core.content.ContextCompat.getDrawable(getApplication<Application>(), id)
