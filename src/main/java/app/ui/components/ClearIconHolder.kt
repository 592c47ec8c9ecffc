/*
 * Keeps the clear icon, drawn with no content description, as a val of an object, so every caller
 * passes one shared lambda instance.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.belronex.taxis1010.R

object ClearIconHolder {
    val clearIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_clear),
            contentDescription = null
        )
    }
}
