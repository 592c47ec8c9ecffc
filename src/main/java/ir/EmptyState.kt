package ir

import androidx.annotation.DrawableRes

/** What a list shows when it is empty: an image and a message. */
data class EmptyState(@DrawableRes val imageRes: Int, val message: String)
