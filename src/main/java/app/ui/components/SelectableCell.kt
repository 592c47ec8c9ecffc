/*
 * Draws one list cell for a TripViewStateData. Arguments are first resolved against the defaults
 * bitmask. A box is then built that holds an optional delete area and a column with an icon row,
 * the title and subtitle passed to SimpleCell, a selection marker and an optional footnote. A
 * Boolean state starts at false and is set to true only by the delete icon. Once it is true, the
 * delete area appears, and deleteProgress scales both its size and the column's shift by
 * cellWidth. At the end, a lambda that re-calls this function is placed on the scope from
 * impl.X().
 */
package app.ui.components

import com.belronex.taxis1010.R
import paymentmethodlist.TripViewStateData
import lr.CardItem
import m0.n8_2
import r0.v2_2

/**
 * Shared size unit for the delete reveal. The delete area receives deleteProgress times this value
 * and the content column its negative, so at progress 1 they get 100 and -100.
 */
const val cellWidth = 100f

fun SelectableCell(
    modifier: androidx.compose.ui.e_2?,
    model: TripViewStateData,
    colors: SimpleCellColors?,
    colorMatrix: FloatArray?,
    maxLines: Int,
    isEditing: Boolean,
    onClick: (() -> Unit)?,
    onDelete: (() -> Unit)?,
    composer: r0.k_2,
    changed: Int,
    defaults: Int
) {
    val impl = composer.p(-1352199585)
    val emptyModifier = androidx.compose.ui.e_2.a_2.b
    // Each bit of defaults marks a parameter left at its default value.
    val cellModifier = if ((defaults and 1) != 0) emptyModifier else modifier
    val cellColors: SimpleCellColors?
    val changedFlags: Int
    // Only the colours default is computed rather than a constant. When it is taken, bits 0x380 of
    // changed are cleared, so changed 0x3F6 becomes 0x076, and those bits are zero when passed to
    // SimpleCell later.
    if ((defaults and 4) != 0) {
        cellColors = defaultSimpleCellColors(impl)
        changedFlags = changed and 0x380.inv()
    } else {
        cellColors = colors
        changedFlags = changed
    }
    // Bits 0x8 to 0x80 give a null matrix, titleMaxLines 1, editing false, and null click and
    // delete callbacks. Bit 0x2 is never tested, so model is always used as passed.
    val matrix = if ((defaults and 8) != 0) null else colorMatrix
    val titleMaxLines = if ((defaults and 0x10) != 0) 1 else maxLines
    val editing = if ((defaults and 0x20) != 0) false else isEditing
    val clickAction = if ((defaults and 0x40) != 0) null else onClick
    val deleteAction = if ((defaults and 0x80) != 0) null else onDelete

    impl.f(-492369756)
    var deleteVisibleState: Any? = impl.g()
    val empty = r0.k_2.a_2.a
    // When the value from impl.g() equals the empty marker, a new holder starting at false is made
    // and handed to impl.C. Any other value is used as is.
    if (deleteVisibleState == empty) {
        deleteVisibleState = o8.b_2.f1(false)
        impl.C(deleteVisibleState)
    }
    impl.T(false)
    val showDelete = deleteVisibleState as r0.k1_2<Boolean>
    // The target is 1.0 while showDelete is true and 0.0 otherwise. deleteProgress.value is read
    // as a Number for the size and shift below.
    val deleteProgress = w.g_2.b(if (showDelete.value) 1.0f else 0.0f, null, null, null, impl, 0, 30)
    // Clicks reach clickAction only for items whose action is non-null. With a null action, or a
    // null clickAction, the click does nothing.
    val cellClick: () -> Unit = {
        if (model.item.action != null) {
            clickAction?.invoke()
        }
    }
    val boxModifier = androidx.compose.foundation.layout.d_2.b(
        androidx.compose.foundation.layout.g_2.g(
            androidx.compose.foundation.f_2.c(cellModifier, false, null, cellClick, 7)
        ),
        b0.c1_2.Min
    )
    impl.f(733328855)
    val boxPolicy = b0.h_2.c(e1.a_2.a_3.a, false, impl)
    impl.f(-1323940314)
    val boxKeyHash = impl.P
    val boxLocals = impl.O()
    val constructor = z1.e_2.a_2.b_5
    val boxContent = x1.r_2.b(boxModifier)
    val applier = impl.a
    // The same sequence recurs for every node below: the applier type check, then r(), then
    // w(constructor) if impl.O is true or B() if not, then the policy and locals steps. Last comes
    // the key-hash step, which runs only when impl.O is true or impl.g() differs from the hash
    // read before.
    if (applier !is r0.d_2) {
        o8.b_2.Q0()
        throw NullPointerException()
    }
    impl.r()
    if (impl.O) {
        impl.w(constructor)
    } else {
        impl.B()
    }
    val setMeasurePolicy = z1.e_2.a_2.f_4
    androidx.activity.e0_2.A(impl, boxPolicy, setMeasurePolicy)
    val setLocals = z1.e_2.a_2.e_4
    androidx.activity.e0_2.A(impl, boxLocals, setLocals)
    val setKeyHash = z1.e_2.a_2.i
    if (impl.O || impl.g() != boxKeyHash) {
        c3.e_2.c(boxKeyHash, impl, boxKeyHash, setKeyHash)
    }
    androidx.fragment.app.l0_2.j(0, boxContent, v2_2(impl), impl, 2058660585)
    val boxScope = androidx.compose.foundation.layout.c_2.a
    impl.f(-299157833)
    val showingDelete = showDelete.value
    val offsetWidth = cellWidth
    // The whole delete area is left out while showDelete is false, so its click lambda is built
    // only after the icon has set the flag.
    if (showingDelete) {
        // Delete button revealed behind the cell while the content slides aside.
        impl.f(1157296644)
        val deleteChanged = impl.I(deleteAction)
        var deleteClick: Any? = impl.g()
        // The lambda is rebuilt when impl.I(deleteAction) returns true or the held value is the
        // empty marker. It invokes deleteAction, not item.removeAction, and leaves showDelete
        // unchanged.
        if (deleteChanged || deleteClick == empty) {
            val runDelete: () -> Unit = {
                deleteAction?.invoke()
            }
            deleteClick = runDelete
            impl.C(deleteClick)
        }
        impl.T(false)
        // The value handed to g_2.s is deleteProgress times cellWidth: at 0.4 it is 40, and at 1.0
        // it is 100.
        val deleteModifier = androidx.compose.foundation.c_2.c(
            androidx.compose.foundation.layout.g_2.s(
                androidx.compose.foundation.layout.g_2.d(
                    boxScope.c(
                        androidx.compose.foundation.f_2.c(emptyModifier, false, null, deleteClick as () -> Unit, 7),
                        e1.a_2.a_3.f
                    )
                ),
                (deleteProgress.value as Number).toFloat() * offsetWidth
            ),
            app.theme.AppColors.deleteBackground
        )
        val deletePolicy = androidx.fragment.app.l0_2.i(impl, 733328855, e1.a_2.a_3.e, false, impl, -1323940314)
        val deleteKeyHash = impl.P
        val deleteLocals = impl.O()
        val deleteContent = x1.r_2.b(deleteModifier)
        if (applier !is r0.d_2) {
            o8.b_2.Q0()
            throw NullPointerException()
        }
        impl.r()
        if (impl.O) {
            impl.w(constructor)
        } else {
            impl.B()
        }
        androidx.activity.e0_2.A(impl, deletePolicy, setMeasurePolicy)
        androidx.activity.e0_2.A(impl, deleteLocals, setLocals)
        if (impl.O || impl.g() != deleteKeyHash) {
            c3.e_2.c(deleteKeyHash, impl, deleteKeyHash, setKeyHash)
        }
        androidx.fragment.app.l0_2.j(0, deleteContent, v2_2(impl), impl, 2058660585)
        val textModifier = androidx.compose.foundation.layout.f_2.e(emptyModifier, app.theme.Dimens.cellPadding)
        n8_2.b(
            o8.b_2.B1(R.string.generic_delete, impl), textModifier, k1.u_2.f, 0L, null, null, null, 0L,
            null, s2.h_2(3), 0L, 0, false, 1, 0, null, null, impl, 432, 3072, 122360
        )
        androidx.activity.i_2.m(impl, false, true, false, false)
    }
    impl.T(false)
    // The shift mirrors the delete area. It is -deleteProgress × 100 while showDelete is true and
    // exactly 0 otherwise, so at 0.4 the content gets -40 against the delete area's 40.
    val contentModifier = androidx.compose.foundation.layout.g_2.g(
        androidx.compose.foundation.layout.e_2.c(
            emptyModifier,
            if (showDelete.value) (deleteProgress.value as Number).toFloat() * -offsetWidth else 0.0f,
            0.0f,
            2
        )
    )
    impl.f(-483455358)
    val columnPolicy = b0.o_2.a(b0.d_2.c, e1.a_2.a_3.l, impl)
    impl.f(-1323940314)
    val columnKeyHash = impl.P
    val columnLocals = impl.O()
    val columnContent = x1.r_2.b(contentModifier)
    if (applier !is r0.d_2) {
        o8.b_2.Q0()
        throw NullPointerException()
    }
    impl.r()
    if (impl.O) {
        impl.w(constructor)
    } else {
        impl.B()
    }
    androidx.activity.e0_2.A(impl, columnPolicy, setMeasurePolicy)
    androidx.activity.e0_2.A(impl, columnLocals, setLocals)
    if (impl.O || impl.g() != columnKeyHash) {
        c3.e_2.c(columnKeyHash, impl, columnKeyHash, setKeyHash)
    }
    columnContent.i(v2_2(impl), impl, 0)
    impl.f(2058660585)
    val rowModifier = androidx.compose.foundation.layout.f_2.g(
        androidx.compose.foundation.layout.g_2.g(emptyModifier),
        0.0f,
        app.theme.Dimens.cellPadding,
        1
    )
    val verticalAlignment = e1.a_2.a_3.j
    impl.f(693286680)
    val startArrangement = b0.d_2.a
    val rowPolicy = b0.r1_2.a(startArrangement, verticalAlignment, impl)
    impl.f(-1323940314)
    val rowKeyHash = impl.P
    val rowLocals = impl.O()
    val rowContent = x1.r_2.b(rowModifier)
    if (applier !is r0.d_2) {
        o8.b_2.Q0()
        throw NullPointerException()
    }
    impl.r()
    if (impl.O) {
        impl.w(constructor)
    } else {
        impl.B()
    }
    androidx.activity.e0_2.A(impl, rowPolicy, setMeasurePolicy)
    androidx.activity.e0_2.A(impl, rowLocals, setLocals)
    if (impl.O || impl.g() != rowKeyHash) {
        c3.e_2.c(rowKeyHash, impl, rowKeyHash, setKeyHash)
    }
    a30.q_2.g(0, rowContent, v2_2(impl), impl, 2058660585, 693286680)
    val iconRowPolicy = b0.r1_2.a(startArrangement, verticalAlignment, impl)
    impl.f(-1323940314)
    val iconRowKeyHash = impl.P
    val iconRowLocals = impl.O()
    val iconRowContent = x1.r_2.b(emptyModifier)
    if (applier !is r0.d_2) {
        o8.b_2.Q0()
        throw NullPointerException()
    }
    impl.r()
    if (impl.O) {
        impl.w(constructor)
    } else {
        impl.B()
    }
    androidx.activity.e0_2.A(impl, iconRowPolicy, setMeasurePolicy)
    androidx.activity.e0_2.A(impl, iconRowLocals, setLocals)
    if (impl.O || impl.g() != iconRowKeyHash) {
        c3.e_2.c(iconRowKeyHash, impl, iconRowKeyHash, setKeyHash)
    }
    a30.q_2.g(0, iconRowContent, v2_2(impl), impl, 2058660585, 169643751)
    val item = model.item
    // The delete icon needs both editing and a non-null removeAction, and its click only sets
    // showDelete to true. The lambda is rebuilt when impl.I(showDelete) returns true or the held
    // value is the empty marker.
    if (editing && item.removeAction != null) {
        impl.f(1157296644)
        val stateChanged = impl.I(showDelete)
        var revealDelete: Any? = impl.g()
        if (stateChanged || revealDelete == empty) {
            val reveal: () -> Unit = {
                showDelete.value = true
            }
            revealDelete = reveal
            impl.C(revealDelete)
        }
        impl.T(false)
        val deleteIconModifier =
            androidx.compose.foundation.f_2.c(emptyModifier, false, null, revealDelete as () -> Unit, 7)
        x.p0_2.a(
            e2.d_2.a(R.drawable.ic_delete, impl), null, deleteIconModifier, null, null, 0.0f, null, impl,
            56, 120
        )
        androidx.compose.foundation.layout.b_2.a(
            androidx.compose.foundation.layout.g_2.s(emptyModifier, app.theme.Dimens.cellSpacing),
            impl
        )
    }
    impl.T(false)
    val startIcon = item.startIcon
    impl.f(-604266693)
    // With no startIcon nothing is drawn in its place. When one is present, colorMatrix becomes a
    // filter through k1.w_2 only if it is non-null; otherwise a null filter is passed.
    if (startIcon != null) {
        val painter = e2.d_2.a(startIcon.resId, impl)
        val scale = x1.f_2.a_2.b
        val colorFilter = if (matrix != null) k1.w_2(matrix) else null
        val iconModifier = androidx.compose.foundation.layout.g_2.s(emptyModifier, app.theme.Dimens.iconSize)
        x.p0_2.a(painter, null, iconModifier, null, scale, 0.0f, colorFilter, impl, 25016, 40)
    }
    androidx.activity.i_2.m(impl, false, false, true, false)
    impl.T(false)
    val spacing = app.theme.Dimens.cellSpacing
    androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.s(emptyModifier, spacing), impl)
    val textRowModifier = androidx.compose.foundation.layout.f_2.g(
        androidx.compose.foundation.layout.g_2.g(emptyModifier),
        0.0f,
        spacing,
        1
    )
    val spacedArrangement = b0.d_2.g
    impl.f(693286680)
    val textRowPolicy = b0.r1_2.a(spacedArrangement, e1.a_2.a_3.i, impl)
    impl.f(-1323940314)
    val textRowKeyHash = impl.P
    val textRowLocals = impl.O()
    val textRowContent = x1.r_2.b(textRowModifier)
    if (applier !is r0.d_2) {
        o8.b_2.Q0()
        throw NullPointerException()
    }
    impl.r()
    if (impl.O) {
        impl.w(constructor)
    } else {
        impl.B()
    }
    androidx.activity.e0_2.A(impl, textRowPolicy, setMeasurePolicy)
    androidx.activity.e0_2.A(impl, textRowLocals, setLocals)
    if (impl.O || impl.g() != textRowKeyHash) {
        c3.e_2.c(textRowKeyHash, impl, textRowKeyHash, setKeyHash)
    }
    textRowContent.i(v2_2(impl), impl, 0)
    impl.f(2058660585)
    // Only the item's title and subtitle reach SimpleCell. Its flags keep bits 0x380 of
    // changedFlags and move bits 0xE000 up by 12, so changedFlags 0x2180 gives 0x180 or 0x2000000,
    // which is 0x2000180.
    SimpleCell(
        null, CardItem(title = item.title, subtitle = item.subtitle), cellColors, null, null, null,
        false, false, titleMaxLines, 0, null, null, null, null, impl,
        (changedFlags and 0x380) or 0 or ((changedFlags shl 12) and 0xe000000), 0, 16121
    )
    val confirmIcon = R.drawable.ic_confirm
    val selected = model.isSelected
    // While editing, a marker always shows: ic_empty_circle when unselected and ic_confirm when
    // selected. Outside editing, only selected items show ic_confirm, and unselected ones show
    // nothing.
    if (editing) {
        impl.f(169645870)
        val markerModifier =
            androidx.compose.foundation.layout.f_2.i(emptyModifier, 0.0f, 0.0f, app.theme.Dimens.markerEndPadding, 0.0f, 11)
        x.p0_2.a(
            e2.d_2.a(if (!selected) R.drawable.ic_empty_circle else confirmIcon, impl), null, markerModifier, null,
            null, 0.0f, null, impl, 440, 120
        )
        impl.T(false)
    } else if (selected) {
        impl.f(169646515)
        val markerModifier =
            androidx.compose.foundation.layout.f_2.i(emptyModifier, 0.0f, 0.0f, app.theme.Dimens.markerEndPadding, 0.0f, 11)
        x.p0_2.a(
            e2.d_2.a(R.drawable.ic_confirm, impl), null, markerModifier, null, null, 0.0f, null, impl,
            440, 120
        )
        impl.T(false)
    } else {
        impl.f(169646902)
        impl.T(false)
    }
    androidx.activity.i_2.m(impl, false, true, false, false)
    androidx.activity.i_2.m(impl, false, true, false, false)
    impl.f(-299153256)
    val footnote = item.footnote
    // A footnote adds a spacer of cellSpacing and then CellFootnote; a null footnote adds neither.
    if (footnote != null) {
        androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.h(emptyModifier, spacing), impl)
        CellFootnote(0, 1, impl, null, footnote)
    }
    androidx.activity.i_2.m(impl, false, false, true, false)
    androidx.activity.i_2.m(impl, false, false, true, false)
    impl.T(false)
    // The re-call passes the resolved values together with the original defaults, so every
    // defaulted argument is resolved again. For example, cellColors is recomputed by
    // defaultSimpleCellColors rather than reused, and changed goes through H0 with bit 1 set.
    val scope = impl.X()
    if (scope != null) {
        scope.d = { restartComposer: r0.k_2, _: Int ->
            SelectableCell(
                cellModifier, model, cellColors, matrix, titleMaxLines, editing, clickAction, deleteAction,
                restartComposer, a30.t_2.H0(changed or 1), defaults
            )
        }
    }
}
