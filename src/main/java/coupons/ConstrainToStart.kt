package coupons

/**
 * Pins the element's start and end to the parent, leaving its vertical position open.
 */
class ConstrainToStart : (y2.f_2) -> Unit {
    override fun invoke(scope: y2.f_2) {
        val parent = scope.c
        val parentAnchor = parent.c
        androidx.activity.i0_2.v(scope.e, parentAnchor)
        sa.d_2.Z(scope.f, parent.d)
    }

    companion object {
        @JvmField
        val INSTANCE: ConstrainToStart = ConstrainToStart()
    }
}
