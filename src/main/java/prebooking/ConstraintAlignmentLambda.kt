package prebooking

/**
 * Constrains a composable to the parent on three sides and to the given reference on the fourth.
 */
class ConstraintAlignmentLambda(private val constraintRef: y2.g_2) : (y2.f_2) -> Unit {
    override fun invoke(constraint: y2.f_2) {
        val constraintLayoutBaseScope = constraint
        val parent = constraintLayoutBaseScope.c
        sa.d_2.Z(constraintLayoutBaseScope.d, parent.b)
        sa.d_2.Z(constraintLayoutBaseScope.f, parent.d)
        androidx.activity.i0_2.v(constraintLayoutBaseScope.e, parent.c)
        androidx.activity.i0_2.v(constraintLayoutBaseScope.g, constraintRef.c)
        // Sets the dimension after the links above are in place.
        constraintLayoutBaseScope.a(y2.v_2(y2.q_2.x))
    }
}
