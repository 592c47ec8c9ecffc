/*
 * Stores composable lambdas as values: default content shows the loading screen, and loading
 * content shows the loading image.
 */
package app.ui.tracking

import androidx.compose.runtime.Composable
import app.ui.titles.LoadingImage

object ComposableContents {

    val DefaultContent: @Composable () -> Unit = {
        ElnoViaScreens.LoadingScreen()
    }

    val LoadingContent: @Composable () -> Unit = {
        LoadingImage()
    }
}
