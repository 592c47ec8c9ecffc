package app.booking4

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.map.model.MapPoint
import app.theme.PassengerTheme

/**
 * Renders the Compose marker for [model] as a [Bitmap] on the first global layout and hands it
 * to [onBitmapReady] when [isVisible] returns true.
 */
@SuppressLint("ViewConstructor")
class ComposeSnapshotView(
        context: Context,
        val model: MapPoint,
        private val isVisible: () -> Boolean,
        private val onBitmapReady: (Bitmap) -> Unit
) : FrameLayout(context) {

  /** What the view draws: the marker of [model] in the app's theme ([ComposableContentLambda] shows it). */
  val content: @Composable () -> Unit = {
      PassengerTheme {
        MapMarker(model)
      }
  }

  init {
    val composeView = ComposeView(context).apply {
      visibility = GONE
      layoutParams = FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.WRAP_CONTENT,
          FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    addView(composeView)

    @Suppress("UNCHECKED_CAST")
    composeView.setContent(ComposableContentLambda(this) as @Composable () -> Unit)

    if (viewTreeObserver.isAlive) {
      viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          if (isVisible()) {
            // Manually measure the content of the ComposeView
            composeView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // A zero measured size is raised to 1, because creating a bitmap with a zero width or
            // height throws.
            val width = if (composeView.measuredWidth != 0) composeView.measuredWidth else 1
            val height = if (composeView.measuredHeight != 0) composeView.measuredHeight else 1
            // The layout params are set to the measured size so the later layout matches the
            // bitmap size.
            composeView.layoutParams = FrameLayout.LayoutParams(width, height)

            // Create a bitmap with the measured content size
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            // Draw the content on the bitmap
            val canvas = Canvas(bitmap)
            // The view is laid out by hand because it is GONE and gets no real layout pass, so
            // draw would produce nothing.
            composeView.layout(0, 0, width, height)
            composeView.draw(canvas)

            // No bitmap is produced when isVisible is false, and the listener is removed anyway,
            // so that layout is never retried.
            onBitmapReady(bitmap)
          }
          // Remove the listener after the first layout pass
          viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
      })
    }
  }
}
