/*
 * Holds one composable lambda that draws the clear drawable as an icon tinted with the theme icon
 * colour; the null content description marks it as decorative.
 */
package app.ride.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.PassengerTheme
import com.belronex.taxis1010.R

object ClearIconHolder {
    val clearIconLambda: @Composable () -> Unit = {
        val painterResource = painterResource(id = R.drawable.ic_clear)
        Icon(
            painter = painterResource,
            contentDescription = null,
            tint = PassengerTheme.colors.iconTint
        )
    }
}
