/*
 * Holds singleton composable lambda wrappers. Each is built by composableLambdaInstance from a
 * fixed key, a false tracking flag and one of the function objects in this package.
 */
package app.details

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ElnoViaComposables {

    val animatedContentLambda: ComposableLambda =
        composableLambdaInstance(
            331945419,
            false,
            AnimatedContentLambda,
        )

    val contentLambda: ComposableLambda =
        composableLambdaInstance(
            -1811452538,
            false,
            RideContentLambda,
        )

    init {
        // The preview lambda is created but not kept in a field
        composableLambdaInstance(
            -1700466847,
            false,
            ElnoViaPreview,
        )
    }
}
