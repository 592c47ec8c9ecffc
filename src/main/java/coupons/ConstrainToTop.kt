/*
 * Supplies a constraint block that attaches a layout to the parent's top and start and ends it at
 * the given reference's start. Its width is set to fillToConstraints, so it stretches across that
 * span.
 */
package coupons

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainToTop(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        val parentAnchor = parent.top
        scope.top.linkTo(parentAnchor)
        scope.start.linkTo(parent.start)
        val referenceAnchor = reference.start
        scope.end.linkTo(referenceAnchor)
        scope.width = Dimension.fillToConstraints
    }
}
