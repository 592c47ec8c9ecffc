/*
 * Gives the context's Coil image loader through a no-argument function, usable as a lazy
 * initializer.
 */
package app.map.markers

import android.content.Context
import coil.ImageLoader
import coil.imageLoader

internal class MapContextProvider(
    private val context: Context,
) : () -> ImageLoader {
    override fun invoke(): ImageLoader {
        return context.imageLoader
    }
}
