/*
 * Constraint block that pins an element to its parent's top and end edges.
 */
package app.prebooking

import androidx.constraintlayout.compose.ConstrainScope

object ConstraintBlockEnd : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
    }
}
