package app.display

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The emitted form of showing [content]: the composable lambda run with the composer it is handed. */
fun DisplayContent(content: @Composable () -> Unit, composer: Composer, changed: Int) {
    // A composable lambda is a (Composer, Int) -> Unit at run time.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
