package coupons

/**
 * Pins the element to the parent's start and top, and ends it at the start of the reference.
 */
class ConstrainToTop(val reference: y2.g_2) : (y2.f_2) -> Unit {
    override fun invoke(scope: y2.f_2) {
        val parent = scope.c
        val parentAnchor = parent.c
        androidx.activity.i0_2.v(scope.e, parentAnchor)
        sa.d_2.Z(scope.d, parent.b)
        val referenceAnchor = reference.b
        sa.d_2.Z(scope.f, referenceAnchor)
        // Width resolves from these constraints rather than wrapping the content.
        scope.b(y2.v_2(y2.q_2.x))
    }
}
