/*
 * Constraint block that places an element at the parent's top-start and stretches it only as far
 * as the start of the given reference, so it never runs under that element.
 */
package app.prebooking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstraintBlockStart(private val ref: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(ref.start)
        scope.width = Dimension.fillToConstraints
    }
}
