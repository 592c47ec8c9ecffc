/*
 * Builds a custom-tip screen with Jetpack Compose. SetCustomTipScreen observes the view model's
 * LiveData values and passes their current values, with the amount input and an
 * AmountChangeHandler wrapping the view model, to TipScreenContent. TipScreenContent hands those
 * values and a body made by TipScreenContentBody to ScreenScaffold. TipOptionList lays out one
 * TipOptionRow per item, each an outlined button whose colors follow the item's isSelected flag;
 * AmountInputField puts a text field beside an ActionButton, and TipHeader stacks a header over a
 * line in the outline color. Every function takes a composer and an Int bitmask with a 3-bit slot
 * per parameter, and stores on composerImpl.X() a lambda that calls it again with the same
 * arguments.
 */
package app.tip.ui

import androidx.activity.e0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.l0_2

import b0.f1_2
import b0.r1_2
import b0.s1_2

import ir.ActionButtonModel
import ir.ScreenState

import j0.v0_2
import j0.w0_2

import k1.y0_2

import kr.TipOptionItem

import m0.h0_2
import m0.h3_2
import m0.j0_2
import m0.j1_2
import m0.n8_2

import n2.d0_2

import r0.k1_2
import r0.o0_2
import r0.p3_2
import r0.v2_2

import v20.b0_2

/**
 * Draws one tip option as a full-width button holding a label, the amount and a check icon. In
 * changed, the modifier's slot is bits 1–3 (mask 14) and the option's slot is bits 4–6 (mask 112).
 * In changedOuter, bit 0 marks an omitted modifier and bit 1 fills the option slot. TipOptionList
 * calls this with changed 0 and changedOuter 1, so the modifier is treated as omitted and the
 * option is passed to composerImpl.I.
 */
fun TipOptionRow(
    modifier: androidx.compose.ui.e_2?,
    option: TipOptionItem,
    composer: r0.k_2,
    changed: Int,
    changedOuter: Int,
) {
    var dirty = changed
    val composerImpl = composer.p(-1850955085)

    // Bit 0 of the defaults mask marks an omitted modifier.
    val modifierDefault = changedOuter and 1
    var currentModifier: androidx.compose.ui.e_2?

    if (modifierDefault != 0) {
        // 6 is binary 110 in the modifier slot. It leaves bit 1 set and bit 3 clear, which is the
        // pattern the mask test further down accepts.
        dirty = dirty or 6
        currentModifier = modifier
    } else if ((changed and 14) == 0) {
        currentModifier = modifier
        // The modifier is only passed to composerImpl.I when the caller left its slot empty. The
        // answer sets the slot to 4 or 2.
        dirty = dirty or (if (composerImpl.I(currentModifier)) 4 else 2)
    } else {
        currentModifier = modifier
    }

    if ((changedOuter and 2) != 0) {
        // 48 is 6 shifted left by 3, so the option slot gets the same 110 pattern used for an
        // omitted modifier.
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        // The option's slot becomes 32 or 16, following composerImpl.I on the option.
        dirty = dirty or (if (composerImpl.I(option)) 32 else 16)
    }

    // 91 keeps bits 0, 1, 3, 4 and 6. Worked example: slots 2 and 16 give dirty 18, and 18 and 91
    // is 18, so this branch can be taken. If the option slot got 32, dirty is 34 and 34 and 91 is
    // 2, so the body always runs.
    if ((dirty and 91) == 18 && composerImpl.s()) {
        composerImpl.x()
    } else {
        // Falls back to e_2.a_2.b when bit 0 of changedOuter is set. Otherwise the caller's
        // modifier is used, and a null one with bit 0 clear throws NullPointerException at the !!
        // below.
        var rowModifier: androidx.compose.ui.e_2 = androidx.compose.ui.e_2.a_2.b
        if (modifierDefault == 0) {
            rowModifier = currentModifier!!
        }

        val verticalPadding = app.theme.Dimens.spacingSmall
        // spacingSmall is given as the second and fourth of the four floats passed to f_2.i.
        val boxModifier = androidx.compose.foundation.layout.g_2.u(androidx.compose.foundation.layout.g_2.g(androidx.compose.foundation.layout.f_2.i(rowModifier, 0.0F, verticalPadding, 0.0F, verticalPadding, 5)))
        composerImpl.f(733328855)
        val measurePolicy = b0.h_2.c(e1.a_2.a_3.a, false, composerImpl)
        composerImpl.f(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.O()
        val constructor = z1.e_2.a_2.b_5
        val skippableUpdate = x1.r_2.b(boxModifier)

        // The box below is only built when the applier is an r0.d_2. For any other applier,
        // androidx.compose.runtime.invalidApplier is called first.
        if (composerImpl.a !is r0.d_2) {
            androidx.compose.runtime.invalidApplier()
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
        // The key hash is handed to c3.e_2.c only when composerImpl.O is set or the stored value
        // differs from compositeKeyHash.
        if (composerImpl.O || composerImpl.g() != compositeKeyHash) {
            c3.e_2.c(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }

        l0_2.j(0, skippableUpdate, v2_2(composerImpl), composerImpl, 2058660585)
        // The button uses buttonHeight as the single float passed to g_2.b.
        val buttonModifier = androidx.compose.foundation.layout.g_2.b(androidx.compose.foundation.layout.g_2.c, 0.0F, app.theme.Dimens.buttonHeight, 1)
        val buttonDefaults = h0_2.a
        val noElevation = 0.0F
        // All three elevation values are zero, so selected and unselected rows differ only in
        // color, not in elevation.
        val elevation = h0_2.b(noElevation, noElevation, noElevation, 0.0F, 0.0F, composerImpl, 24)

        // A selected option fills with the theme's accent color; an unselected one uses
        // buttonBackground. Both read AppColors from AppTheme.LocalColors.
        val containerColor = if (option.isSelected) {
            composerImpl.f(616670867)
            composerImpl.f(41216666)
            val colors = composerImpl.u(app.theme.AppTheme.LocalColors) as app.theme.AppColors
            composerImpl.T(false)
            colors.accent()
        } else {
            composerImpl.f(616670903)
            composerImpl.f(41216666)
            val colors = composerImpl.u(app.theme.AppTheme.LocalColors) as app.theme.AppColors
            composerImpl.T(false)
            colors.buttonBackground()
        }
        // Each branch above calls f twice but T only once. This call balances the first f of
        // whichever branch ran.
        composerImpl.T(false)

        val buttonColors = h0_2.a(containerColor, 0L, 0L, composerImpl, 0, 14)
        val shape = i0.g_2.b(app.theme.Dimens.buttonCornerRadius)

        // The border shares the accent color with a selected fill and uses outline otherwise. Here
        // each branch calls T twice itself, so no extra T follows.
        val borderColor = if (option.isSelected) {
            composerImpl.f(616671118)
            composerImpl.f(41216666)
            val colors = composerImpl.u(app.theme.AppTheme.LocalColors) as app.theme.AppColors
            composerImpl.T(false)
            val color = colors.accent()
            composerImpl.T(false)
            color
        } else {
            composerImpl.f(616671194)
            composerImpl.f(41216666)
            val colors = composerImpl.u(app.theme.AppTheme.LocalColors) as app.theme.AppColors
            composerImpl.T(false)
            val color = colors.outline()
            composerImpl.T(false)
            color
        }

        // The border is 1 dp wide in both states, so selecting an option changes only its color.
        val border = androidx.compose.foundation.BorderStroke(androidx.compose.ui.unit.Dp(1.0F), borderColor)
        // option.enabled is passed to j0_2.a below, next to onClick.
        val enabled = option.enabled

        composerImpl.f(1157296644)
        val optionChanged = composerImpl.I(option)
        var onClick: Any? = composerImpl.g()
        // The click lambda is rebuilt when composerImpl.I reports the option, or when the stored
        // slot holds the r0.k_2.a_2.a marker. The lambda looks up option.onClick only when
        // clicked, so a null onClick makes the click do nothing.
        if (optionChanged || onClick == r0.k_2.a_2.a) {
            onClick = {
                val callback = option.onClick
                callback?.invoke()
                Unit
            }
            composerImpl.C(onClick)
        }
        composerImpl.T(false)

        // The button content is a row holding the title, the amount text and a check icon.
        val buttonContent: (s1_2, r0.k_2, Int) -> Unit = { _, contentComposer, contentChanged ->
            if ((contentChanged and 81) == 16 && contentComposer.s()) {
                contentComposer.x()
            } else {
                val verticalAlignment = e1.a_2.a_3.j
                contentComposer.f(693286680)
                val emptyModifier = androidx.compose.ui.e_2.a_2.b
                val rowMeasurePolicy = r1_2.a(b0.d_2.a, verticalAlignment, contentComposer)
                contentComposer.f(-1323940314)
                val rowKeyHash = contentComposer.D()
                val rowLocalMap = contentComposer.z()
                val rowConstructor = z1.e_2.a_2.b_5
                val rowSkippableUpdate = x1.r_2.b(emptyModifier)

                if (contentComposer.v() !is r0.d_2) {
                    androidx.compose.runtime.invalidApplier()
                }

                contentComposer.r()
                if (contentComposer.m()) {
                    contentComposer.w(rowConstructor)
                } else {
                    contentComposer.B()
                }

                e0_2.A(contentComposer, rowMeasurePolicy, z1.e_2.a_2.f_4)
                e0_2.A(contentComposer, rowLocalMap, z1.e_2.a_2.e_4)

                val rowSetKeyHash = z1.e_2.a_2.i
                if (contentComposer.m() || contentComposer.g() != rowKeyHash) {
                    a30.f_2.i(rowKeyHash, contentComposer, rowKeyHash, rowSetKeyHash)
                }

                androidx.activity.b_2.i(0, rowSkippableUpdate, v2_2(contentComposer), contentComposer, 2058660585)
                val labelModifier = androidx.compose.foundation.layout.f_2.i(emptyModifier, app.theme.Dimens.labelPaddingStart, 0.0F, app.theme.Dimens.labelPaddingEnd, 0.0F, 10)
                val item = option
                val title = item.title
                // A null title shows as an empty label.
                val label = title ?: ""

                sa.d_2.R(contentComposer)
                val styles = app.theme.AppTypography.styles
                val labelStyle = styles.optionLabel
                val selected = item.isSelected

                // When the option is selected, the label, amount and icon all use n() of sa.d_2.I.
                // When it is not, the label and amount use b() and the icon uses g().
                val labelColor = if (selected) {
                    contentComposer.f(-1929459983)
                    val color = sa.d_2.I(contentComposer).n()
                    contentComposer.G()
                    color
                } else {
                    contentComposer.f(-1929459892)
                    val color = sa.d_2.I(contentComposer).b()
                    contentComposer.G()
                    color
                }

                n8_2.b(label, labelModifier, labelColor, 0L, null, null, null, 0L, null, s2.h_2(3), 0L, 0, false, 0, 0, null, labelStyle, contentComposer, 48, 0, 65016)
                val weight = 1.0F

                if (!(1.0f > 0.0f)) {
                    val message = androidx.appcompat.widget.l0_2.h("invalid weight ", 1.0F, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }

                // The amount text gets LayoutWeightElement with weight 1 and fill true. It
                // therefore takes the row width left after the padded label and the icon.
                val element = LayoutWeightElement(if (1.0F > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                val text = item.text
                sa.d_2.R(contentComposer)
                val amountStyle = styles.optionAmount

                val amountColor = if (selected) {
                    contentComposer.f(-1929459413)
                    val color = sa.d_2.I(contentComposer).n()
                    contentComposer.G()
                    color
                } else {
                    contentComposer.f(-1929459322)
                    val color = sa.d_2.I(contentComposer).b()
                    contentComposer.G()
                    color
                }

                n8_2.b(text, element, amountColor, 0L, null, null, null, 0L, null, s2.h_2(5), 0L, 0, false, 0, 0, null, amountStyle, contentComposer, 0, 0, 65016)
                // The check icon is drawn in both states; only iconTint tells them apart.
                val checkIcon = e2.d_2.a(com.belronex.taxis1010.R.drawable.ic_check, contentComposer)

                val iconTint = if (selected) {
                    contentComposer.f(-1929459048)
                    val color = sa.d_2.I(contentComposer).n()
                    contentComposer.G()
                    color
                } else {
                    contentComposer.f(-1929458957)
                    val color = sa.d_2.I(contentComposer).g()
                    contentComposer.G()
                    color
                }

                h3_2.a(checkIcon, null, null, iconTint, contentComposer, 56, 4)
                g3.e_2.g(contentComposer)
            }
        }

        // onClick comes from the composer slot above, so a rebuilt lambda is only made when the
        // option changes.
        j0_2.a(onClick as () -> Unit, buttonModifier, enabled, null, elevation, shape, border, buttonColors, null, z0.b_2.b(composerImpl, -1733057539, buttonContent), composerImpl, 805306416, 264)

        androidx.activity.i_2.m(composerImpl, false, true, false, false)
        // The resolved modifier is kept so the restart lambda passes e_2.a_2.b, not null, when the
        // modifier was omitted. Since changedOuter still has bit 0 set, that value is replaced
        // again on restart.
        currentModifier = rowModifier
    }

    val scope = composerImpl.X()
    if (scope != null) {
        val finalModifier = currentModifier
        // Re-invokes this composable when its scope is recomposed.
        scope.d = { restartComposer: r0.k_2, _: Int ->
            val updatedChanged = a30.t_2.H0(changed or 1)
            val item = option
            val defaults = changedOuter
            TipOptionRow(finalModifier, item, restartComposer, updatedChanged, defaults)
        }
    }
}

/**
 * Binds the view model to TipScreenContent inside AppTheme.Theme. observeAsState gives each
 * LiveData a starting value until it first emits: false for the three flags, ScreenState(null,
 * null, null, null, 31), an empty ArrayList, and an ActionButtonModel with an empty title and a
 * no-op action.
 */
fun SetCustomTipScreen(viewModel: et.CustomTipViewModel, composer: r0.k_2, changed: Int) {
    val composerImpl = composer.p(1563818397)

    val loadingState = viewModel.loadingVisible.observeAsState(java.lang.Boolean.FALSE, composerImpl)
    val errorState = viewModel.errorVisible.observeAsState(java.lang.Boolean.FALSE, composerImpl)
    val dialogState = viewModel.dialogVisible.observeAsState(java.lang.Boolean.FALSE, composerImpl)
    val screenState = viewModel.screenState.observeAsState(ScreenState(null, null, null, null, 31), composerImpl)
    val optionsState = viewModel.tipOptions.observeAsState(ArrayList<Any>(), composerImpl)
    val buttonState = viewModel.confirmButton.observeAsState(ActionButtonModel("", null, false, false, {}, 30), composerImpl)
    // amountInput is not observed; it is read inside content through a cast to k1_2.
    val amountState = viewModel.amountInput

    // All observed values are read inside this lambda rather than outside it.
    val content: (r0.k_2, Int) -> Unit = { contentComposer, contentChanged ->
        if ((contentChanged and 11) == 2 && contentComposer.s()) {
            contentComposer.x()
        } else {
            // A null posted to any of these LiveData makes the non-null casts throw.
            val loading = (loadingState as p3_2<*>).getValue() as Boolean
            val loadingValue: Boolean = loading

            val error = (errorState as p3_2<*>).getValue() as Boolean
            val errorValue: Boolean = error

            val dialog = (dialogState as p3_2<*>).getValue() as Boolean
            val dialogValue: Boolean = dialog

            val state = (screenState as p3_2<*>).getValue() as ScreenState

            val options = (optionsState as p3_2<*>).getValue() as List<*>
            val button = (buttonState as p3_2<*>).getValue() as ActionButtonModel

            // 32768 is 4 in bits 13–15, the slot of the list parameter, the same value
            // TipOptionRow's slot gets when composerImpl.I is true. A new AmountChangeHandler is
            // built on each run of this lambda.
            TipScreenContent(
                loadingValue,
                errorValue,
                dialogValue,
                state,
                options,
                button,
                (amountState as k1_2<*>).getValue() as d0_2,
                AmountChangeHandler(viewModel),
                contentComposer,
                32768
            )
        }
    }

    app.theme.AppTheme.Theme(false, z0.b_2.b(composerImpl, -766783161, content), composerImpl, 48, 1)
    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: r0.k_2, _: Int ->
            val updatedChanged = a30.t_2.H0(changed or 1)
            SetCustomTipScreen(viewModel, restartComposer, updatedChanged)
        }
    }
}

/**
 * Lays out a fixed-width input box, a gap and a weighted ActionButton in one row. Focus is
 * requested through an effect. Parameter slots are button in bits 1–3, value in bits 4–6 and
 * onValueChange in bits 7–9.
 */
fun AmountInputField(
    button: ActionButtonModel,
    value: d0_2,
    onValueChange: Function1<*, *>,
    composer: r0.k_2,
    changed: Int,
) {
    val composerImpl = composer.p(877736501)

    val dirtyButton = if ((changed and 14) == 0) {
        changed or (if (composerImpl.I(button)) 4 else 2)
    } else {
        changed
    }

    val dirtyValue = if ((changed and 112) == 0) {
        dirtyButton or (if (composerImpl.I(value)) 32 else 16)
    } else {
        dirtyButton
    }

    val dirty = if ((changed and 896) == 0) {
        // onValueChange is checked with composerImpl.l, not I, and sets 256 or 128 in its slot.
        dirtyValue or (if (composerImpl.l(onValueChange)) 256 else 128)
    } else {
        dirtyValue
    }

    // 731 keeps bits 0, 1, 3, 4, 6, 7 and 9. Worked example: the three "2" answers give 2 or 16 or
    // 128 = 146, and 146 and 731 is 146, so the body can be skipped. Any 4, 32 or 256 answer
    // breaks the match.
    if ((dirty and 731) == 146 && composerImpl.s()) {
        composerImpl.x()
    } else {
        composerImpl.f(-492369756)
        var rememberedRequester = composerImpl.g()
        val empty = r0.k_2.a_2.a

        // The requester from f1_2.d is only created when the slot holds the r0.k_2.a_2.a marker.
        if (rememberedRequester == empty) {
            rememberedRequester = f1_2.d(composerImpl)
        }

        composerImpl.T(false)
        val focusRequester = rememberedRequester as i1.r_2

        composerImpl.f(773894976)
        composerImpl.f(-492369756)
        var rememberedScope = composerImpl.g()
        // The scope holder is built once from o0_2.e and stored with C. Its w field is the
        // coroutine scope later given to BringIntoViewOnFocus.
        if (rememberedScope == empty) {
            val context = o0_2.e(composerImpl)
            val scopeHolder = r0.c0_2(context)
            composerImpl.C(scopeHolder)
            rememberedScope = scopeHolder
        }

        composerImpl.T(false)
        val coroutineScope = (rememberedScope as r0.c0_2).w
        composerImpl.T(false)

        val bringIntoViewRequester = g0.e_2()
        val emptyModifier = androidx.compose.ui.e_2.a_2.b
        val fillModifier = androidx.compose.foundation.layout.g_2.u(emptyModifier)
        val verticalPadding = app.theme.Dimens.spacingMedium
        val rowModifier = androidx.compose.foundation.layout.f_2.i(fillModifier, 0.0F, verticalPadding, 0.0F, verticalPadding, 5)
        val verticalAlignment = e1.a_2.a_3.j
        composerImpl.f(693286680)
        val rowMeasurePolicy = r1_2.a(b0.d_2.a, verticalAlignment, composerImpl)

        composerImpl.f(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocalMap = composerImpl.O()
        val constructor = z1.e_2.a_2.b_5
        val rowSkippableUpdate = x1.r_2.b(rowModifier)
        // The applier is read once and tested for both the row and the inner box.
        val applier = composerImpl.a

        if (applier !is r0.d_2) {
            androidx.compose.runtime.invalidApplier()
        }

        composerImpl.r()
        if (composerImpl.O) {
            composerImpl.w(constructor)
        } else {
            composerImpl.B()
        }

        val setMeasurePolicy = z1.e_2.a_2.f_4
        e0_2.A(composerImpl, rowMeasurePolicy, setMeasurePolicy)
        val setLocalMap = z1.e_2.a_2.e_4
        e0_2.A(composerImpl, rowLocalMap, setLocalMap)

        val setKeyHash = z1.e_2.a_2.i
        if (composerImpl.O || composerImpl.g() != rowKeyHash) {
            c3.e_2.c(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }

        l0_2.j(0, rowSkippableUpdate, v2_2(composerImpl), composerImpl, 2058660585)
        // The input box is 100 wide and buttonHeight tall, matching the button's height. bc.b_2.n
        // also gets 1.0F, the g() color and P().a.
        val widthModifier = androidx.compose.foundation.layout.g_2.s(emptyModifier, 100.0F)
        val fieldHeight = app.theme.Dimens.buttonHeight
        val boxModifier = bc.b_2.n(androidx.compose.foundation.layout.g_2.h(widthModifier, fieldHeight), 1.0F, sa.d_2.I(composerImpl).g(), sa.d_2.P(composerImpl).a)
        composerImpl.f(733328855)
        val boxMeasurePolicy = b0.h_2.c(e1.a_2.a_3.a, false, composerImpl)

        composerImpl.f(-1323940314)
        val boxKeyHash = composerImpl.P
        val boxLocalMap = composerImpl.O()
        val boxSkippableUpdate = x1.r_2.b(boxModifier)

        if (applier !is r0.d_2) {
            androidx.compose.runtime.invalidApplier()
        }

        composerImpl.r()
        if (composerImpl.O) {
            composerImpl.w(constructor)
        } else {
            composerImpl.B()
        }

        e0_2.A(composerImpl, boxMeasurePolicy, setMeasurePolicy)
        e0_2.A(composerImpl, boxLocalMap, setLocalMap)

        if (composerImpl.O || composerImpl.g() != boxKeyHash) {
            c3.e_2.c(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }

        l0_2.j(0, boxSkippableUpdate, v2_2(composerImpl), composerImpl, 2058660585)
        // The field's modifier carries focusRequester, bringIntoViewRequester and a
        // BringIntoViewOnFocus built from the remembered coroutine scope. It is aligned with
        // e1.a_2.a_3.e inside the box.
        val fieldModifier = androidx.compose.ui.focus.b_2.b(androidx.compose.foundation.relocation.a_2.a(androidx.compose.ui.focus.b_2.a(androidx.compose.foundation.layout.c_2.a.c(emptyModifier, e1.a_2.a_3.e), focusRequester), bringIntoViewRequester), BringIntoViewOnFocus(coroutineScope, bringIntoViewRequester))

        sa.d_2.R(composerImpl)
        val inputStyle = app.theme.AppTypography.styles.input
        val textStyle = h2.z_2.a(3, 16744446, sa.d_2.I(composerImpl).b(), 0L, 0L, 0L, null, inputStyle, null, null, null)
        val defaultKeyboardOptions = w0_2.e
        // Shows the "done" IME action only while the button is enabled.
        val keyboardOptions = w0_2.a(3, if (button.enabled) 7 else 0, 17)

        composerImpl.f(1157296644)
        val buttonChanged = composerImpl.I(button)
        var onDone = composerImpl.g()
        if (buttonChanged || onDone == empty) {
            // KeyboardDoneAction is rebuilt whenever the button model changes, so the done action
            // refers to the current button.
            onDone = KeyboardDoneAction(button)
            composerImpl.C(onDone)
        }

        composerImpl.T(false)
        val doneAction = onDone as Function1<Any?, Unit>
        // Only the first action of v0_2 is set; the two nulls and mask 62 leave the rest at their
        // defaults.
        val keyboardActions = v0_2(doneAction, null, null, 62)
        val cursorBrush = y0_2(sa.d_2.L(composerImpl).h())

        composerImpl.f(1157296644)
        val callbackChanged = composerImpl.I(onValueChange)
        var valueChange = composerImpl.g()

        if (callbackChanged || valueChange == empty) {
            // The text field gets ValueChangeCallback, not onValueChange itself, and it is rebuilt
            // only when onValueChange changes.
            valueChange = ValueChangeCallback(onValueChange)
            composerImpl.C(valueChange)
        }

        composerImpl.T(false)
        // (dirty shr 3) and 14 moves the value slot from bits 4–6 into bits 1–3, because value is
        // the first argument here. Example: 32 becomes 4 and 16 becomes 2.
        j0.f_2.b(value, valueChange as Function1<d0_2, Unit>, fieldModifier, false, false, textStyle, keyboardOptions, keyboardActions, false, 0, 0, null, null, null, cursorBrush, null, composerImpl, (dirty shr 3) and 14, 0, 48920)

        androidx.activity.i_2.m(composerImpl, false, true, false, false)
        // An element sized with spacingSmall sits between the input box and the button.
        androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.s(emptyModifier, app.theme.Dimens.spacingSmall), composerImpl)

        val weight = 1.0F
        val buttonModifier = androidx.compose.foundation.layout.g_2.b(emptyModifier, 0.0F, fieldHeight, 1)

        if (!(1.0f > 0.0f)) {
            val message = androidx.appcompat.widget.l0_2.h("invalid weight ", 1.0F, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }

        // (dirty shl 3) and 112 moves the button slot from bits 1–3 to bits 4–6, since button is
        // ActionButton's second argument. Example: 4 becomes 32. Weight 1 lets the button fill the
        // row width left after the box and gap.
        app.ui.components.ActionButtons.ActionButton(buttonModifier.f(LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)), button, 0L, 0L, 0L, null, null, 0, null, null, null, composerImpl, (dirty shl 3) and 112, 0, 2044)
        androidx.activity.i_2.m(composerImpl, false, true, false, false)
        // The key is the constant TRUE, so o0_2.c gets the same key on every run.
        val effectKey = java.lang.Boolean.TRUE
        composerImpl.f(1157296644)
        val requesterChanged = composerImpl.I(focusRequester)

        var focusEffect = composerImpl.g()
        if (requesterChanged || focusEffect == empty) {
            // FocusRequestEffect is rebuilt only when focusRequester changes; its second argument
            // is null.
            focusEffect = FocusRequestEffect(focusRequester, null)
            composerImpl.C(focusEffect)
        }

        composerImpl.T(false)
        o0_2.c(effectKey, focusEffect as suspend b0_2.() -> Unit, composerImpl)
    }

    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: r0.k_2, _: Int ->
            val updatedChanged = a30.t_2.H0(changed or 1)
            AmountInputField(button, value, onValueChange, restartComposer, updatedChanged)
        }
    }
}

/**
 * Shows the header in a column with Header colored by headerText, followed by j1_2.a drawn in the
 * outline color. Only the header's slot, bits 1–3, is checked.
 */
fun TipHeader(header: lr.HeaderModel, composer: r0.k_2, changed: Int) {
    val composerImpl = composer.p(1485002096)

    val dirty = if ((changed and 14) == 0) {
        changed or (if (composerImpl.I(header)) 4 else 2)
    } else {
        changed
    }

    if ((dirty and 11) == 2 && composerImpl.s()) {
        composerImpl.x()
    } else {
        composerImpl.f(-483455358)
        val emptyModifier = androidx.compose.ui.e_2.a_2.b
        val columnMeasurePolicy = b0.o_2.a(b0.d_2.c, e1.a_2.a_3.l, composerImpl)
        composerImpl.f(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.O()
        val constructor = z1.e_2.a_2.b_5
        val skippableUpdate = x1.r_2.b(emptyModifier)

        if (composerImpl.a !is r0.d_2) {
            androidx.compose.runtime.invalidApplier()
        }

        composerImpl.r()
        if (composerImpl.O) {
            composerImpl.w(constructor)
        } else {
            composerImpl.B()
        }

        e0_2.A(composerImpl, columnMeasurePolicy, z1.e_2.a_2.f_4)
        e0_2.A(composerImpl, localMap, z1.e_2.a_2.e_4)

        val setCompositeKeyHash = z1.e_2.a_2.i
        if (composerImpl.O || composerImpl.g() != compositeKeyHash) {
            c3.e_2.c(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }

        a30.q_2.g(0, skippableUpdate, v2_2(composerImpl), composerImpl, 2058660585, 41216666)
        val localColors = app.theme.AppTheme.LocalColors
        val colors = composerImpl.u(localColors) as app.theme.AppColors

        composerImpl.T(false)
        // (dirty and 14) or 384 passes the header's slot through unchanged and adds 384 to the
        // flags for Header's third argument.
        app.ui.components.Headers.Header(header, colors.headerText(), 0, 0.0F, composerImpl, (dirty and 14) or 384, 8)
        composerImpl.f(41216666)
        val dividerColors = composerImpl.u(localColors) as app.theme.AppColors
        composerImpl.T(false)
        j1_2.a(null, dividerColors.outline(), 0.0F, 0.0F, composerImpl, 0, 13)

        androidx.activity.i_2.m(composerImpl, false, true, false, false)
    }

    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: r0.k_2, _: Int ->
            val updatedChanged = a30.t_2.H0(changed or 1)
            TipHeader(header, restartComposer, updatedChanged)
        }
    }
}

/**
 * Stacks one TipOptionRow per list entry in a column. There is no skip test, so the column is
 * rebuilt each time this runs, and an empty list yields a column with no rows.
 */
fun TipOptionList(list: List<*>, composer: r0.k_2, changed: Int) {
    val composerImpl = composer.p(582849935)
    // The column has 20 above and spacingMedium below its rows.
    val columnModifier = androidx.compose.foundation.layout.f_2.i(androidx.compose.ui.e_2.a_2.b, 0.0F, 20.0F, 0.0F, app.theme.Dimens.spacingMedium, 5)
    val horizontalAlignment = e1.a_2.a_3.m

    composerImpl.f(-483455358)
    val columnMeasurePolicy = b0.o_2.a(b0.d_2.c, horizontalAlignment, composerImpl)
    composerImpl.f(-1323940314)
    val compositeKeyHash = composerImpl.P
    val localMap = composerImpl.O()
    val constructor = z1.e_2.a_2.b_5
    val skippableUpdate = x1.r_2.b(columnModifier)

    if (composerImpl.a !is r0.d_2) {
        androidx.compose.runtime.invalidApplier()
    }

    composerImpl.r()
    if (composerImpl.O) {
        composerImpl.w(constructor)
    } else {
        composerImpl.B()
    }

    e0_2.A(composerImpl, columnMeasurePolicy, z1.e_2.a_2.f_4)
    e0_2.A(composerImpl, localMap, z1.e_2.a_2.e_4)

    val setCompositeKeyHash = z1.e_2.a_2.i
    if (composerImpl.O || composerImpl.g() != compositeKeyHash) {
        c3.e_2.c(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
    }

    a30.q_2.g(0, skippableUpdate, v2_2(composerImpl), composerImpl, 2058660585, -916981762)
    val iterator = list.iterator()
    while (iterator.hasNext()) {
        // Any entry that is not a TipOptionItem throws ClassCastException here.
        val item = iterator.next() as TipOptionItem
        // Changed 0 leaves the option slot for TipOptionRow to compare, and changedOuter 1 marks
        // the modifier as omitted.
        TipOptionRow(null, item, composerImpl, 0, 1)
    }

    androidx.activity.i_2.m(composerImpl, false, false, true, false)
    composerImpl.T(false)

    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: r0.k_2, _: Int ->
            val updatedChanged = a30.t_2.H0(changed or 1)
            TipOptionList(list, restartComposer, updatedChanged)
        }
    }
}

/**
 * Wraps a body from TipScreenContentBody in ScreenScaffold. The body receives list, button, value,
 * onValueChange and the raw changed bits. The scaffold gets the three flags and screenState.
 */
fun TipScreenContent(
    loadingVisible: Boolean,
    errorVisible: Boolean,
    dialogVisible: Boolean,
    screenState: ScreenState,
    list: List<*>,
    button: ActionButtonModel,
    value: d0_2,
    onValueChange: Function1<*, *>,
    composer: r0.k_2,
    changed: Int,
) {
    val composerImpl = composer.p(144710828)

    val content = z0.b_2.b(composerImpl, -1919593253, TipScreenContentBody(list, button, value, onValueChange, changed))

    // Shifting by 3 moves loading, error, dialog and screenState from bits 1–12 to bits 4–15,
    // because the scaffold takes a null first argument. The list slot, bits 13–15, is not
    // forwarded.
    val shifted = changed shl 3
    // 12582912 is 6 shifted left by 21, putting the 110 pattern used for omitted parameters into
    // the content slot, bits 22–24.
    app.ui.components.ScreenScaffold.Scaffold(null, loadingVisible, errorVisible, dialogVisible, screenState, null, 0.0F, content, composerImpl, (shifted and 112) or 12582912 or (shifted and 896) or (shifted and 7168) or (shifted and 57344), 97)

    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: r0.k_2, _: Int ->
            val updatedChanged = a30.t_2.H0(changed or 1)
            TipScreenContent(loadingVisible, errorVisible, dialogVisible, screenState, list, button, value, onValueChange, restartComposer, updatedChanged)
        }
    }
}
