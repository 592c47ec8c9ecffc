package app.details

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The minutes that the driver needs to the pickup ([eta]), in the compiler's form, as
 * [AnimatedContentLambda] calls it with its composer; nothing for no ETA.
 */
@Suppress("UNCHECKED_CAST")
fun EtaContent(eta: Int?, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { eta?.let { Text(it.toString()) } }
    val group = composer.startRestartGroup(-1189321437)
    (content as (Composer, Int) -> Unit)(group, changed)
    group.endRestartGroup()?.updateScope(RideIconWrapper(changed, eta))
}
