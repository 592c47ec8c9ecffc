package model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A history row, under the package the page imports. */
typealias RideItem = rideitem.RideItem

/** Why a page failed to load: its message and icon. */
data class ErrorState(@StringRes val textId: Int, @DrawableRes val icon: Int)
