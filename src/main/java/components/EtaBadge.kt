package components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource

/** The ETA's badge, the icon [iconId], in the compiler's form, as `app.details.RideIconContent` calls it. */
@Suppress("UNCHECKED_CAST")
fun EtaBadge(iconId: Int, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { Icon(painterResource(iconId), contentDescription = null) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
