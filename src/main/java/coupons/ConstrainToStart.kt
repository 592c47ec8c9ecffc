/*
 * Supplies a reusable constraint block that links a layout's top to its parent's top and its end
 * to its parent's end.
 */
package coupons

import androidx.constraintlayout.compose.ConstrainScope

class ConstrainToStart : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        val parentAnchor = parent.top
        scope.top.linkTo(parentAnchor)
        scope.end.linkTo(parent.end)
    }

    companion object {
        @JvmField
        val INSTANCE: ConstrainToStart = ConstrainToStart()
    }
}
