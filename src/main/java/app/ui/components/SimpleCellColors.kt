/*
 * Bundles the title, subtitle and two icon tint colours of a cell as raw Long values. It writes
 * its own equals, hashCode and toString, so that each field is viewed as a Color built from its
 * ULong bits.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color

/**
 * Colours are held as packed Long values, so equality and hashing go through Color rather than
 * plain Long comparison.
 */
data class SimpleCellColors(
    val titleColor: Long,
    val subtitleColor: Long,
    val startIconTint: Long,
    val endIconTint: Long
) {
    /**
     * Both icon tints default to Color.Unspecified when only the text colours are given.
     */
    constructor(titleColor: Long, subtitleColor: Long) : this(titleColor, subtitleColor, Color.Unspecified.value.toLong(), Color.Unspecified.value.toLong())

    /**
     * Checks identity, then type, then the four fields in declaration order, stopping at the first
     * mismatch. A null or non-SimpleCellColors argument gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SimpleCellColors) {
            return false
        }
        if (Color(titleColor.toULong()) != Color(other.titleColor.toULong())) {
            return false
        }
        if (Color(subtitleColor.toULong()) != Color(other.subtitleColor.toULong())) {
            return false
        }
        if (Color(startIconTint.toULong()) != Color(other.startIconTint.toULong())) {
            return false
        }
        if (Color(endIconTint.toULong()) != Color(other.endIconTint.toULong())) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the four ULong hashes as ((t·31 + s)·31 + a)·31 + e in Int arithmetic, which wraps
        // on overflow. With hashes 1, 2, 3 and 4, the steps give 31, 1023, 31806 and 31810.
        var result = titleColor.toULong().hashCode() * 31
        result = (result + subtitleColor.toULong().hashCode()) * 31
        result = (result + startIconTint.toULong().hashCode()) * 31
        return endIconTint.toULong().hashCode() + result
    }

    override fun toString(): String {
        return "SimpleCellColors(titleColor=" + Color(titleColor.toULong()).toString() + ", subtitleColor=" + Color(subtitleColor.toULong()).toString() +
            ", startIconTint=" + Color(startIconTint.toULong()).toString() + ", endIconTint=" + Color(endIconTint.toULong()).toString() + ")"
    }
}
