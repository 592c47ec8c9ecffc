package app.ui.components

/**
 * Colours are held as packed Long values, so equality and hashing go through k1.u_2 rather than
 * plain Long comparison.
 */
data class SimpleCellColors(
    val titleColor: Long,
    val subtitleColor: Long,
    val startIconTint: Long,
    val endIconTint: Long
) {
    /**
     * Both icon tints default to k1.u_2.j when only the text colours are given.
     */
    constructor(titleColor: Long, subtitleColor: Long) : this(titleColor, subtitleColor, k1.u_2.j, k1.u_2.j)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SimpleCellColors) {
            return false
        }
        if (!k1.u_2.c(titleColor, other.titleColor)) {
            return false
        }
        if (!k1.u_2.c(subtitleColor, other.subtitleColor)) {
            return false
        }
        if (!k1.u_2.c(startIconTint, other.startIconTint)) {
            return false
        }
        if (!k1.u_2.c(endIconTint, other.endIconTint)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each colour is hashed as an unsigned value and folded with the multiplier 31, the same
        // pattern as a generated data class hash.
        var result = titleColor.toULong().hashCode() * 31
        result = androidx.activity.i_2.f(subtitleColor, result, 31)
        result = androidx.activity.i_2.f(startIconTint, result, 31)
        return endIconTint.toULong().hashCode() + result
    }

    override fun toString(): String {
        return "SimpleCellColors(titleColor=" + k1.u_2.i(titleColor) + ", subtitleColor=" + k1.u_2.i(subtitleColor) +
            ", startIconTint=" + k1.u_2.i(startIconTint) + ", endIconTint=" + k1.u_2.i(endIconTint) + ")"
    }
}
