/*
 * Holds the settings of one ContentField and, when invoked as a three-argument function, passes
 * them to OutlinedValidatedField. Null label and description become empty strings, text changes go
 * through TextChangeHandler2, and a TrailingChevronContent is the trailing part.
 */
package app.ui.components

import b0.s1_2
import ir.ContentField
import r0.k_2

class ButtonContent(
    private val label: String?,
    private val description: String?,
    private val item: ContentField,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val flags: Int,
    private val onAction: (String, Any?) -> Unit
) : (s1_2, k_2, Int) -> Unit {
    override fun invoke(p1: s1_2, p2: k_2, p3: Int) {
        // When the masked p3 equals 16 and p2.s() is true, only p2.x() runs. With p3 = 0, 0 and
        // 0x51 is 0, which is not 16, so the field is always built.
        if ((p3 and 0x51) != 16 || !p2.s()) {
            OutlinedValidatedField(
                label.orEmpty(),
                description.orEmpty(),
                TextChangeHandler2(onAction, item),
                null,
                null,
                enabled,
                selected,
                false,
                item.fixedValue != null,
                z0.b_2.b(p2, 1994457935, TrailingChevronContent(item)),
                0L,
                null,
                null,
                null,
                null,
                p2,
                ((flags shl 12) and 0x70000) or 0x30c00000,
                0,
                31768
            )
            return
        }
        p2.x()
    }
}
