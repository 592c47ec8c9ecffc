package cache

import android.content.Context
import java.io.File
import java.util.function.Supplier

/** The app's disk cache: a folder under the context's cache folder, of at most [maxSizeMb] megabytes. */
class CacheManager(val directory: File, val maxSizeMb: Int)

/** Builds the [CacheManager] of a context; ScreenViewModelFactories.createCacheManager keeps the inner one. */
class CacheBuilder(private val context: Context? = null, private val maxSizeMb: Int = 0) {
    @JvmField var innerBuilder: CacheBuilder? = null

    fun build() = CacheManager(File(requireNotNull(context).cacheDir, "app_cache").apply { mkdirs() }, maxSizeMb)
}

/** Hands out a [CacheManager] of its builder on each call. */
class CacheWrapper(builder: CacheBuilder) {
    @JvmField val provider: Supplier<CacheManager> = Supplier { builder.build() }
}

/** The one [CacheWrapper] of the process. */
object CacheHolder {
    @JvmField var instance: CacheWrapper? = null
}
