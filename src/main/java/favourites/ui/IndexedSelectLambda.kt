/*
 * Binds a row index to a callback so it runs with no arguments.
 */
package favourites.ui

import kotlin.jvm.internal.Lambda

class IndexedSelectLambda(
    @JvmField val index: Int,
    @JvmField val onSelect: (Int) -> Unit,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        onSelect.invoke(index)
    }
}
