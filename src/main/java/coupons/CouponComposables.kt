/*
 * Renders a vertical list of coupons with Compose. CouponList walks the list and hands each coupon
 * to the item function that matches its runtime type. Those functions build text cells, image
 * cells, dividers, action buttons and a text field. ContentCouponItem places a CouponTextField and
 * a CouponIcon in a constraint layout using ConstrainToTop and ConstrainToStart, so the field
 * spans from the parent's start to the button's start while the button sits at the parent's top
 * end. Colors come from LocalAppColors cast to PassengerAppColors, and sizes come from AppDimens
 * or dimension resources. Every function ends by storing a restart lambda in the scope returned by
 * X() when that scope is non-null; the lambda calls the same function with the same arguments and
 * passes `changed or 1` through t_2.H0.
 */
package coupons

import app.util2.t_2
import androidx.activity.e0_2
import androidx.compose.ui.Modifier
import androidx.fragment.app.l0_2
import com.belronex.taxis1010.R
import components.ActionButton
import components.CellRow
import components.CompactActionButton
import components.CouponDivider
import components.ImageCell
import app.ui.components.SimpleCellColors
import components.SuggestionTextField
import components.TextCell
import contentmodel.ActionButtonModel
import contentmodel.ContentField
import couponmodel.ContentCoupon
import couponmodel.Coupon
import couponmodel.DividerCoupon
import couponmodel.ImageCoupon
import couponmodel.PromoCoupon
import couponmodel.TextCoupon
import j0.v0_2
import j0.w0_2
import m0.j1_2
import m0.n8_2
import r0.Composer
import r0.k1_2
import r0.v2_2
import app.theme.AppDimens
import theme.LocalAppColors
import app.theme.PassengerAppColors
import app.theme.PassengerAppTypographyDefaults
import x1.r_2
import y2.x_2

/**
 * Unlike the other item functions, this one has no skip test on changed, so its body runs on every
 * call, and changed is used only in the restart lambda. The values in the measurer, layoutScope
 * and Boolean-state slots are each created only when the value read through g() is Composer.Empty;
 * otherwise the stored object is reused.
 */
fun ContentCouponItem(coupon: ContentCoupon, composer: Composer, changed: Int) {
    val composerImpl = composer.p(1689787568)
    val modifier = androidx.compose.foundation.layout.f_2.e(
        androidx.compose.foundation.layout.g_2.g(Modifier),
        AppDimens.contentPadding
    )
    composerImpl.f(-270267587)
    composerImpl.f(-3687241)
    var measurerSlot = composerImpl.g()
    val empty = Composer.Empty
    if (measurerSlot === empty) {
        measurerSlot = x_2()
        composerImpl.C(measurerSlot)
    }
    composerImpl.T(false)
    val measurer = measurerSlot as x_2
    composerImpl.f(-3687241)
    var scopeSlot = composerImpl.g()
    if (scopeSlot === empty) {
        scopeSlot = y2.m_2()
        composerImpl.C(scopeSlot)
    }
    composerImpl.T(false)
    val layoutScope = scopeSlot as y2.m_2
    composerImpl.f(-3687241)
    var remeasureSlot = composerImpl.g()
    if (remeasureSlot === empty) {
        // Starts as false and is handed to e0_2.z together with layoutScope and measurer. The
        // measurePolicy returned from that call is what r_2.a receives below.
        remeasureSlot = androidx.compose.runtime.mutableStateOf(false)
        composerImpl.C(remeasureSlot)
    }
    composerImpl.T(false)
    @Suppress("UNCHECKED_CAST")
    val (measurePolicy, onHelpersChanged) = e0_2.z(layoutScope, remeasureSlot as k1_2<Boolean>, measurer, composerImpl)
    // Text field and action button laid out side by side in a constraint layout.
    val content = z0.b_2.b(composerImpl, -819894182) { innerComposer: Composer, innerChanged: Int ->
        if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.s()) {
            // Reached when (innerChanged and 0xb) xor 2 is 0 and s() is true. For innerChanged 2
            // this gives 2 xor 2 = 0, so the content is skipped. For innerChanged 3 it gives 3 xor
            // 2 = 1, and the else branch lays out the children.
            innerComposer.x()
        } else {
            layoutScope.d()
            val refs = layoutScope.c()
            // The first reference goes to the text field and the second to the button.
            // ConstrainToTop needs the button reference so that the field's end can link to the
            // button's start.
            val fieldRef = refs.a()
            val buttonRef = refs.b()
            innerComposer.f(1157296644)
            val buttonRefChanged = innerComposer.I(buttonRef)
            var constrainSlot = innerComposer.g()
            if (buttonRefChanged || constrainSlot === Composer.Empty) {
                constrainSlot = ConstrainToTop(buttonRef)
                innerComposer.C(constrainSlot)
            }
            innerComposer.G()
            @Suppress("UNCHECKED_CAST")
            val fieldModifier = y2.m_2.a(Modifier, fieldRef, constrainSlot as (y2.f_2) -> Unit)
            // The text field receives actionButton.onClick as its keyboard action, and CouponIcon
            // receives the whole model. The field is given changed 64 and defaults 0, so its bit 0
            // is clear and fieldModifier is kept.
            val field = coupon.field
            val actionButton = coupon.actionButton
            CouponTextField(fieldModifier, field, actionButton.onClick, innerComposer, 64, 0)
            // Both changed and defaults are 0, so CouponIcon works out the modifier and icon bits
            // itself. The button is placed with the shared ConstrainToStart.INSTANCE, which links
            // its top to the parent's top and its end to the parent's end.
            CouponIcon(
                0,
                0,
                innerComposer,
                y2.m_2.a(
                    androidx.compose.foundation.layout.f_2.i(
                        Modifier,
                        androidx.compose.ui.res.dimensionResource(R.dimen.padding_xsmall, innerComposer),
                        0.0f,
                        0.0f,
                        0.0f,
                        14
                    ),
                    buttonRef,
                    ConstrainToStart.INSTANCE
                ),
                actionButton
            )
        }
    }
    // The padded modifier is extended by a block that passes measurer to y2.z_2.a. The content
    // lambda and the measurePolicy from e0_2.z complete the layout call.
    r_2.a(f2.n_2.a(modifier, false) { y2.z_2.a(this, measurer) }, content, measurePolicy, composerImpl, 48, 0)
    composerImpl.T(false)
    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: Composer, _: Int ->
            ContentCouponItem(coupon, restartComposer, t_2.H0(changed or 1))
        }
    }
}

/**
 * Builds a column holding a row, made of the coupon's text cell and an optional compact action
 * button, followed by a divider.
 */
fun PromoCouponItem(coupon: PromoCoupon, composer: Composer, changed: Int) {
    val composerImpl = composer.p(-1481836626)
    // Skips recomposition when the coupon is unchanged.
    if ((((if ((changed and 0xe) == 0) (if (composerImpl.I(coupon)) 4 else 2) or changed else changed) and 0xb) == 2) && composerImpl.s()) {
        composerImpl.x()
    } else {
        composerImpl.f(-483455358)
        val modifier = Modifier
        // Uses the same column policy arguments as ImageCouponItem and CouponList, so all three
        // lay out their children with one arrangement.
        val measurePolicy = b0.o_2.a(b0.d_2.c, e1.a_2.a_3.l, composerImpl)
        composerImpl.f(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.O()
        val constructor = z1.e_2.a_2.b_5
        val skippableUpdate = r_2.b(modifier)
        // The applier must be an r0.d_2. Any other type calls invalidApplier and then throws
        // NullPointerException, so nothing after this check runs.
        if (composerImpl.a !is r0.d_2<*>) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.r()
        // O chooses between w with the node constructor and B. The same flag also forces c3.e_2.c
        // below, which otherwise runs only when g() returns a value that differs from
        // compositeKeyHash.
        if (composerImpl.O) {
            composerImpl.w(constructor)
        } else {
            composerImpl.B()
        }
        e0_2.A(composerImpl, measurePolicy, z1.e_2.a_2.f_4)
        e0_2.A(composerImpl, localMap, z1.e_2.a_2.e_4)
        val setCompositeKeyHash = z1.e_2.a_2.i
        if (composerImpl.O || composerImpl.g() != compositeKeyHash) {
            c3.e_2.c(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        l0_2.j(0, skippableUpdate, v2_2(composerImpl), composerImpl, 2058660585)
        val rowModifier = androidx.compose.foundation.layout.f_2.g(modifier, AppDimens.contentPadding, 0.0f, 2)
        val title = z0.b_2.b(composerImpl, -1891257456) { itModifier: Modifier, innerComposer: Composer, flags: Int ->
            if ((((if ((flags and 0xe) == 0) flags or (if (innerComposer.I(itModifier)) 4 else 2) else flags) and 0x5b) == 18) && innerComposer.s()) {
                innerComposer.x()
            } else {
                // Both colors are read from LocalAppColors through innerComposer and cast with as,
                // so a provider of any other type throws ClassCastException. cellBackground and
                // cellContent together form the SimpleCellColors.
                val cell = coupon.cell
                innerComposer.f(41216666)
                val colorsLocal = LocalAppColors
                val colors = innerComposer.u(colorsLocal) as PassengerAppColors
                innerComposer.G()
                val background = colors.cellBackground
                innerComposer.f(41216666)
                val colors2 = innerComposer.u(colorsLocal) as PassengerAppColors
                innerComposer.G()
                val cellContent = colors2.cellContent
                val cellColors = SimpleCellColors(background, cellContent)
                val arrangement = b0.d_2.e
                // itModifier is extended with AppDimens.cellHeight through g_2.h, so the cell's
                // size comes from that dimension as well as from the lambda's caller.
                TextCell(
                    itModifier.then(androidx.compose.foundation.layout.g_2.h(Modifier, AppDimens.cellHeight)),
                    cell,
                    cellColors,
                    arrangement,
                    null,
                    null,
                    false,
                    false,
                    0,
                    0,
                    null,
                    null,
                    null,
                    null,
                    innerComposer,
                    3072,
                    0,
                    16368
                )
            }
        }
        val actionButton = coupon.actionButton
        // With no actionButton, trailing is null and CellRow receives no trailing lambda.
        // Otherwise the compact button's modifier gets AppDimens.buttonMinSize through g_2.b.
        val trailing = if (actionButton != null) {
            z0.b_2.b(composerImpl, 1278943508) { itModifier: Modifier, innerComposer: Composer, flags: Int ->
                if ((((if ((flags and 0xe) == 0) flags or (if (innerComposer.I(itModifier)) 4 else 2) else flags) and 0x5b) == 18) && innerComposer.s()) {
                    innerComposer.x()
                } else {
                    CompactActionButton(
                        itModifier.then(androidx.compose.foundation.layout.g_2.b(Modifier, AppDimens.buttonMinSize, 0.0f, 2)),
                        actionButton,
                        0L,
                        0L,
                        0L,
                        null,
                        null,
                        0,
                        null,
                        null,
                        null,
                        innerComposer,
                        0,
                        0,
                        2044
                    )
                }
            }
        } else {
            null
        }
        CellRow(rowModifier, null, title, trailing, 0.0f, null, null, null, false, composerImpl, 390, 498)
        // The divider is emitted after the row, padded with the padding_medium resource and drawn
        // with colors.divider, which is read again from LocalAppColors.
        val dividerModifier = androidx.compose.foundation.layout.f_2.g(
            modifier,
            androidx.compose.ui.res.dimensionResource(R.dimen.padding_medium, composerImpl),
            0.0f,
            2
        )
        composerImpl.f(41216666)
        val colors = composerImpl.u(LocalAppColors) as PassengerAppColors
        composerImpl.T(false)
        j1_2.a(dividerModifier, colors.divider, 0.0f, 0.0f, composerImpl, 0, 12)
        androidx.activity.i_2.m(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: Composer, _: Int ->
            PromoCouponItem(coupon, restartComposer, t_2.H0(changed or 1))
        }
    }
}

/**
 * Draws coupon.text with PassengerAppTypographyDefaults.body inside a box. The box modifier
 * combines AppDimens.contentPadding with values read from sa.d_2.I and sa.d_2.P. The skip test
 * works as in PromoCouponItem: with changed 0, only an I(coupon) result of false, giving 2, lets
 * x() be reached.
 */
fun TextCouponItem(coupon: TextCoupon, composer: Composer, changed: Int) {
    val composerImpl = composer.p(-1988350776)
    if ((((if ((changed and 0xe) == 0) (if (composerImpl.I(coupon)) 4 else 2) or changed else changed) and 0xb) == 2) && composerImpl.s()) {
        composerImpl.x()
    } else {
        val modifier = Modifier
        val boxModifier = androidx.compose.foundation.layout.g_2.g(
            androidx.compose.foundation.c_2.b(
                bc.b_2.n(
                    androidx.compose.foundation.layout.f_2.e(modifier, AppDimens.contentPadding),
                    1,
                    sa.d_2.I(composerImpl).g(),
                    sa.d_2.P(composerImpl).a
                ),
                sa.d_2.I(composerImpl).i(),
                sa.d_2.P(composerImpl).a
            )
        )
        composerImpl.f(733328855)
        val measurePolicy = b0.h_2.c(e1.a_2.a_3.a, false, composerImpl)
        composerImpl.f(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.O()
        val constructor = z1.e_2.a_2.b_5
        val skippableUpdate = r_2.b(boxModifier)
        if (composerImpl.a !is r0.d_2<*>) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.r()
        if (composerImpl.O) {
            composerImpl.w(constructor)
        } else {
            composerImpl.B()
        }
        e0_2.A(composerImpl, measurePolicy, z1.e_2.a_2.f_4)
        e0_2.A(composerImpl, localMap, z1.e_2.a_2.e_4)
        val setCompositeKeyHash = z1.e_2.a_2.i
        if (composerImpl.O || composerImpl.g() != compositeKeyHash) {
            c3.e_2.c(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        l0_2.j(0, skippableUpdate, v2_2(composerImpl), composerImpl, 2058660585)
        // The text has its own padding, padding_default and AppDimens.textVerticalPadding, on top
        // of the contentPadding already applied to the box.
        val textModifier = androidx.compose.foundation.layout.g_2.g(
            androidx.compose.foundation.layout.f_2.f(
                modifier,
                androidx.compose.ui.res.dimensionResource(R.dimen.padding_default, composerImpl),
                AppDimens.textVerticalPadding
            )
        )
        val text = coupon.text
        sa.d_2.R(composerImpl)
        val style = PassengerAppTypographyDefaults.body
        n8_2.b(
            text,
            textModifier,
            sa.d_2.I(composerImpl).e(),
            0L,
            null,
            null,
            null,
            0L,
            null,
            s2.h_2(3),
            0L,
            2,
            false,
            2,
            0,
            null,
            style,
            composerImpl,
            0,
            3120,
            54776
        )
        androidx.activity.i_2.m(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: Composer, _: Int ->
            TextCouponItem(coupon, restartComposer, t_2.H0(changed or 1))
        }
    }
}

/**
 * Emits an ImageCell with the coupon's image and the cellContent color, then a divider padded by
 * AppDimens.dividerHorizontalPadding. Both colors are read from LocalAppColors and cast to
 * PassengerAppColors, so any other provided type throws ClassCastException.
 */
fun ImageCouponItem(coupon: ImageCoupon, composer: Composer, changed: Int) {
    val composerImpl = composer.p(-1064836762)
    if ((((if ((changed and 0xe) == 0) (if (composerImpl.I(coupon)) 4 else 2) or changed else changed) and 0xb) == 2) && composerImpl.s()) {
        composerImpl.x()
    } else {
        composerImpl.f(-483455358)
        val modifier = Modifier
        val measurePolicy = b0.o_2.a(b0.d_2.c, e1.a_2.a_3.l, composerImpl)
        composerImpl.f(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.O()
        val constructor = z1.e_2.a_2.b_5
        val skippableUpdate = r_2.b(modifier)
        if (composerImpl.a !is r0.d_2<*>) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.r()
        if (composerImpl.O) {
            composerImpl.w(constructor)
        } else {
            composerImpl.B()
        }
        e0_2.A(composerImpl, measurePolicy, z1.e_2.a_2.f_4)
        e0_2.A(composerImpl, localMap, z1.e_2.a_2.e_4)
        val setCompositeKeyHash = z1.e_2.a_2.i
        if (composerImpl.O || composerImpl.g() != compositeKeyHash) {
            c3.e_2.c(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        l0_2.j(0, skippableUpdate, v2_2(composerImpl), composerImpl, 2058660585)
        val image = coupon.image
        composerImpl.f(41216666)
        val colorsLocal = LocalAppColors
        val colors = composerImpl.u(colorsLocal) as PassengerAppColors
        composerImpl.T(false)
        ImageCell(image, colors.cellContent, 0.0f, 0.0f, composerImpl, 0, 12)
        val dividerModifier = androidx.compose.foundation.layout.f_2.g(modifier, AppDimens.dividerHorizontalPadding, 0.0f, 2)
        composerImpl.f(41216666)
        val colors2 = composerImpl.u(colorsLocal) as PassengerAppColors
        composerImpl.T(false)
        // Unlike the divider in PromoCouponItem, this call passes 6 as its changed value and uses
        // dividerHorizontalPadding rather than a resource dimension.
        j1_2.a(dividerModifier, colors2.divider, 0.0f, 0.0f, composerImpl, 6, 12)
        androidx.activity.i_2.m(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: Composer, _: Int ->
            ImageCouponItem(coupon, restartComposer, t_2.H0(changed or 1))
        }
    }
}

/**
 * Emits one column and renders the coupons inside it in list order. An empty list still produces
 * the column, with no children.
 */
fun CouponList(coupons: List<Coupon>, composer: Composer, changed: Int) {
    val composerImpl = composer.p(-204357439)
    val modifier = a.a_2.n0(Modifier, a.a_2.c0(composerImpl))
    composerImpl.f(-483455358)
    val measurePolicy = b0.o_2.a(b0.d_2.c, e1.a_2.a_3.l, composerImpl)
    composerImpl.f(-1323940314)
    val compositeKeyHash = composerImpl.P
    val localMap = composerImpl.O()
    val constructor = z1.e_2.a_2.b_5
    val skippableUpdate = r_2.b(modifier)
    if (composerImpl.a !is r0.d_2<*>) {
        androidx.compose.runtime.invalidApplier()
        throw NullPointerException()
    }
    composerImpl.r()
    if (composerImpl.O) {
        composerImpl.w(constructor)
    } else {
        composerImpl.B()
    }
    e0_2.A(composerImpl, measurePolicy, z1.e_2.a_2.f_4)
    e0_2.A(composerImpl, localMap, z1.e_2.a_2.e_4)
    val setCompositeKeyHash = z1.e_2.a_2.i
    if (composerImpl.O || composerImpl.g() != compositeKeyHash) {
        c3.e_2.c(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
    }
    a30.q_2.g(0, skippableUpdate, v2_2(composerImpl), composerImpl, 2058660585, -992698407)
    // Each coupon type gets its own group; unknown types render nothing.
    for (coupon in coupons) {
        // The first matching type wins, and continue skips the remaining tests, so the order of
        // these checks decides how a coupon that matches several types is drawn.
        if (coupon is ImageCoupon) {
            composerImpl.f(859493107)
            ImageCouponItem(coupon, composerImpl, 0)
            composerImpl.T(false)
            continue
        }
        if (coupon is PromoCoupon) {
            composerImpl.f(859493173)
            PromoCouponItem(coupon, composerImpl, 0)
            composerImpl.T(false)
            continue
        }
        if (coupon is ContentCoupon) {
            composerImpl.f(859493236)
            // ContentCouponItem receives 8 while the other items receive 0, and it never tests
            // changed before running its body.
            ContentCouponItem(coupon, composerImpl, 8)
            composerImpl.T(false)
            continue
        }
        if (coupon is DividerCoupon) {
            composerImpl.f(859493302)
            DividerCouponItem(coupon, composerImpl, 0)
            composerImpl.T(false)
            continue
        }
        if (coupon is TextCoupon) {
            composerImpl.f(859493370)
            TextCouponItem(coupon, composerImpl, 0)
            composerImpl.T(false)
            continue
        }
        composerImpl.f(859493405)
        composerImpl.T(false)
    }
    androidx.activity.i_2.m(composerImpl, false, false, true, false)
    composerImpl.T(false)
    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: Composer, _: Int ->
            CouponList(coupons, restartComposer, t_2.H0(changed or 1))
        }
    }
}

/**
 * Passes coupon.content to CouponDivider inside AppDimens.contentPadding and uses the same skip
 * test on changed as the other single-coupon items.
 */
fun DividerCouponItem(coupon: DividerCoupon, composer: Composer, changed: Int) {
    val composerImpl = composer.p(800675046)
    if ((((if ((changed and 0xe) == 0) (if (composerImpl.I(coupon)) 4 else 2) or changed else changed) and 0xb) == 2) && composerImpl.s()) {
        composerImpl.x()
    } else {
        CouponDivider(
            androidx.compose.foundation.layout.f_2.e(Modifier, AppDimens.contentPadding),
            coupon.content,
            0,
            0,
            null,
            null,
            null,
            null,
            composerImpl,
            6,
            252
        )
    }
    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: Composer, _: Int ->
            DividerCouponItem(coupon, restartComposer, t_2.H0(changed or 1))
        }
    }
}

/**
 * Wraps ActionButton and applies AppDimens.buttonMinSize to the modifier through g_2.b. dirty
 * collects change bits from three sources: from defaults, from changed, or from I. Values 6, 4 or
 * 2 describe the modifier, and 0x30, 32 or 16 describe the icon.
 */
fun CouponIcon(changed: Int, defaults: Int, composer: Composer, modifier: Modifier, icon: ActionButtonModel) {
    val composerImpl = composer.p(334986866)
    // Bit 0 of defaults: use the default modifier; bit 1: icon marked as default.
    val modifierDefault = defaults and 1
    var dirty: Int
    var currentModifier: Modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
        currentModifier = modifier
    } else if ((changed and 0xe) == 0) {
        currentModifier = modifier
        dirty = (if (composerImpl.I(modifier)) 4 else 2) or changed
    } else {
        currentModifier = modifier
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.I(icon)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && composerImpl.s()) {
        composerImpl.x()
    } else {
        // The Modifier substitution for defaults bit 0 happens only here, after the skip test, so
        // any modifier passed together with that bit is ignored.
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        // Only the icon bits, dirty and 0x70, are forwarded to ActionButton as its changed value.
        ActionButton(
            androidx.compose.foundation.layout.g_2.b(currentModifier, AppDimens.buttonMinSize, 0.0f, 2),
            icon,
            null,
            null,
            false,
            0,
            null,
            null,
            null,
            composerImpl,
            dirty and 0x70,
            508
        )
    }
    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: Composer, _: Int ->
            CouponIcon(t_2.H0(changed or 1), defaults, restartComposer, currentModifier, icon)
        }
    }
}

/**
 * Shows an editable field seeded from field.value, with field.placeholder as the hint, and calls
 * onAction from the keyboard action. Edits are written only to the local textState through the
 * value-change lambda; field is never updated. Bit 0 of defaults replaces modifier with Modifier.
 */
fun CouponTextField(
    modifier: Modifier,
    field: ContentField,
    onAction: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer.p(-1219253480)
    val currentModifier: Modifier = if ((defaults and 1) != 0) {
        Modifier
    } else {
        modifier
    }
    val initialValue = field.value
    composerImpl.f(1157296644)
    val valueChanged = composerImpl.I(initialValue)
    var stateSlot = composerImpl.g()
    val empty = Composer.Empty
    // The text state is recreated whenever the field's initial value changes.
    if (valueChanged || stateSlot === empty) {
        val value = field.value
        // A null field.value starts the state as an empty string.
        stateSlot = androidx.compose.runtime.mutableStateOf(value ?: "")
        composerImpl.C(stateSlot)
    }
    composerImpl.T(false)
    @Suppress("UNCHECKED_CAST")
    val textState = stateSlot as k1_2<String>
    val text = textState.value
    val placeholder = field.placeholder
    // A null placeholder becomes an empty hint string.
    val hint = placeholder ?: ""
    val keyboardOptions = w0_2(0, 1, 7, 17)
    composerImpl.f(1157296644)
    val actionChanged = composerImpl.I(onAction)
    var actionSlot = composerImpl.g()
    if (actionChanged || actionSlot === empty) {
        actionSlot = { _: Any? -> onAction() }
        composerImpl.C(actionSlot)
    }
    composerImpl.T(false)
    @Suppress("UNCHECKED_CAST")
    val keyboardAction = actionSlot as (Any?) -> Unit
    val keyboardActions = v0_2(keyboardAction, null, null, 62)
    // The caller's bits in 0xe are shifted into 0x1c00, and 0x30000 is always added.
    // ContentCouponItem passes 64, which shifts to 0x8000 and is masked away, leaving 0x30000.
    SuggestionTextField(
        text,
        hint,
        { newText: String -> textState.value = newText },
        currentModifier,
        null,
        true,
        false,
        false,
        false,
        null,
        0L,
        null,
        keyboardOptions,
        keyboardActions,
        null,
        composerImpl,
        changed shl 9 and 0x1c00 or 0x30000,
        384,
        20432
    )
    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: Composer, _: Int ->
            CouponTextField(currentModifier, field, onAction, restartComposer, t_2.H0(changed or 1), defaults)
        }
    }
}
