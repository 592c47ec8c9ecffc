/*
 * Builds a constraint block for Compose ConstraintLayout. It stretches an element across the
 * parent's full width and from the parent's top down to the top of the given reference.
 */
package prebooking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstraintAlignmentLambda(private val constraintRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        val constraintLayoutBaseScope = constraint
        val parent = constraintLayoutBaseScope.parent
        constraintLayoutBaseScope.start.linkTo(parent.start)
        constraintLayoutBaseScope.end.linkTo(parent.end)
        constraintLayoutBaseScope.top.linkTo(parent.top)
        constraintLayoutBaseScope.bottom.linkTo(constraintRef.top)
        // fillToConstraints makes the height span exactly the gap between the top and bottom links
        // set above.
        constraintLayoutBaseScope.height = Dimension.fillToConstraints
    }
}
