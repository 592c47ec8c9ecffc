/*
 * Shows a bottom sheet and keeps the system bars in step with it. The window comes from the parent
 * view's getWindow_2() when the parent is an r_2; otherwise it comes from walking the context
 * chain up to an Activity. That view and window build a v8.a_2 controller. One py.e_2 is
 * remembered, holding the rounded corners, the sheet colour and the scrim colour. A status bar
 * tint is animated from the sheet's Expanded state, a second controller call runs as an effect,
 * and everything is handed to py.f_2.a.
 */
package app.ui.bottomsheet

import app.platform.a1_2
import app.util2.t_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.ui.Modifier
import app.callback.u_2
import m0.q0_2
import m0.r0_2
import m0.v3_2
import m0.w4_2
import py.g_2
import r0.k_2
import r0.o0_2
import v20.b0_2
import w2.r_2

fun ElementsBottomSheetLayout(
    state: g_2,
    modifier: Modifier,
    onDismissed: () -> Unit,
    content: (k_2, Int) -> Unit,
    composer: k_2,
    changed: Int,
    defaults: Int
) {
    // Each parameter owns a three-bit slot: state 0xe, modifier 0x70, onDismissed 0x380 and
    // content 0x1c00. A defaulted slot is filled with 6, 0x30, 0x180 or 0xc00. Otherwise, if the
    // caller left the slot empty, it gets an upper or lower marker chosen by the composer call on
    // that argument, for example 4 or 2 for state.
    var changedFlags = changed
    val restartComposer = composer.p(199491931)
    if ((defaults and 1) != 0) {
        changedFlags = changed or 6
    } else if ((changed and 0xe) == 0) {
        changedFlags = (if (restartComposer.I(state)) 4 else 2) or changed
    }
    val modifierDefaulted = defaults and 2
    var currentModifier = modifier
    if (modifierDefaulted != 0) {
        changedFlags = changedFlags or 0x30
    } else if ((changed and 0x70) == 0) {
        changedFlags = changedFlags or (if (restartComposer.I(modifier)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        changedFlags = changedFlags or 0x180
    } else if ((changed and 0x380) == 0) {
        changedFlags = changedFlags or (if (restartComposer.l(onDismissed)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        changedFlags = changedFlags or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        changedFlags = changedFlags or (if (restartComposer.l(content)) 2048 else 1024)
    }
    // 0x16db keeps two bits per slot, and 1170 is 2+16+128+1024. So the body is skipped only when
    // every slot holds its lower marker or a defaulted value and restartComposer.s() returns true.
    // A defaulted slot masks to the same value: 6 masked with 0xa gives 2.
    if ((changedFlags and 0x16db) == 1170 && restartComposer.s()) {
        restartComposer.x()
    } else {
        // A defaulted modifier becomes the plain Modifier companion, and currentModifier keeps
        // that value for the restart lambda below.
        if (modifierDefaulted != 0) {
            currentModifier = Modifier
        }
        restartComposer.f(-715745933)
        restartComposer.f(1009281237)

        // Uses the dialog window when hosted in one, otherwise the activity window.
        val localView = a1_2.f_4
        val parent = (restartComposer.u(localView) as View).parent
        val windowProvider = parent as? r_2
        var window: Window? = windowProvider?.getWindow_2()
        if (window == null) {
            var context: Context = (restartComposer.u(localView) as View).context
            // Follows baseContext until an Activity is found. A context that is neither an
            // Activity nor a ContextWrapper ends with a null window, which is still handed to
            // v8.a_2.
            while (true) {
                if (context is Activity) {
                    window = context.window
                    break
                }
                if (context !is ContextWrapper) {
                    window = null
                    break
                }
                context = context.baseContext
            }
        }
        restartComposer.T(false)

        val view = restartComposer.u(a1_2.f_4) as View
        restartComposer.f(-1044852491)
        // The controller is built again when the view or window key changes, or when the slot
        // still holds the empty marker.
        val controllerKeysChanged = restartComposer.I(view) or restartComposer.I(window)
        var controller = restartComposer.g()
        val empty = k_2.a_2.a
        if (controllerKeysChanged || controller === empty) {
            controller = v8.a_2(view, window)
            restartComposer.C(controller)
        }
        val systemUiController: v8.b_2 = controller as v8.a_2
        restartComposer.T(false)
        restartComposer.T(false)

        restartComposer.f(769413883)
        // These values go into layoutInfo only when its slot is empty; later compositions reuse
        // the stored py.e_2 as it is. The one corner radius is passed as both arguments of
        // i0.g_2.d.
        val cornerRadius = (restartComposer.u(ly.j_2.c_4) as ly.g_2).a
        val sheetBackgroundColor = (restartComposer.u(r0_2.a_6) as q0_2).k()
        val scrimColor = v3_2.a(restartComposer)
        restartComposer.f(-392359182)
        var info = restartComposer.g()
        if (info === empty) {
            info = py.e_2(i0.g_2.d(cornerRadius, cornerRadius), sheetBackgroundColor, scrimColor)
            restartComposer.C(info)
        }
        val layoutInfo = info as py.e_2
        restartComposer.T(false)
        restartComposer.T(false)

        // Hands o0_2.c a Unit key and a block that sets state.d to false.
        o0_2.c(Unit, { state.d = false }, restartComposer)

        // Status bar tint fades in while the sheet is expanded.
        val expanded = (state.a.c.h() as w4_2) == w4_2.Expanded
        // The target is u_2.d(layoutInfo.c) while expanded and 0f otherwise, so collapsing the
        // sheet sends the animated value toward 0f.
        val statusBarAlpha = w.g_2.b(
            if (expanded) u_2.d(layoutInfo.c) else 0.0f,
            w.m_2.c(0, 0, null, 7),
            "StatusBarColorAlpha",
            null,
            restartComposer,
            3120,
            20
        )
        // Keyed on the controller and the current alpha, so each new alpha value recomputes the
        // tint from layoutInfo.c and passes it to systemUiController.b.
        o0_2.d(systemUiController, statusBarAlpha.value, {
            val statusBarColor = u_2.b(layoutInfo.c, statusBarAlpha.value)
            systemUiController.b(statusBarColor, false, v8.c_2.b)
        }, restartComposer)

        restartComposer.f(-1310509690)
        // The block is remembered per controller and then handed to o0_2.c with that controller as
        // its key.
        val navigationKeyChanged = restartComposer.I(systemUiController)
        var navigationEffect = restartComposer.g()
        if (navigationKeyChanged || navigationEffect === empty) {
            val effect: suspend b0_2.() -> Unit = {
                systemUiController.a(u_2.i, false, true, v8.c_2.b)
            }
            navigationEffect = effect
            restartComposer.C(navigationEffect)
        }
        @Suppress("UNCHECKED_CAST")
        val navigationBlock = navigationEffect as suspend b0_2.() -> Unit
        restartComposer.T(false)
        o0_2.c(systemUiController, navigationBlock, restartComposer)

        // py.f_2.a takes layoutInfo as its second argument, so the modifier, onDismissed and
        // content slots move up one slot. Shifting by 3 turns 0x70 into 0x380, 0x380 into 0x1c00
        // and 0x1c00 into 0xe000, while state stays at 0xe.
        val shiftedFlags = changedFlags shl 3
        py.f_2.a(
            state,
            layoutInfo,
            currentModifier,
            onDismissed,
            content,
            restartComposer,
            (changedFlags and 0xe) or 8 or (shiftedFlags and 0x380) or (shiftedFlags and 0x1c00) or (shiftedFlags and 0xe000),
            0
        )
    }
    val scope = restartComposer.X()
    if (scope != null) {
        // Recomposition restarts with the same arguments.
        val restartModifier = currentModifier
        scope.d = { nextComposer: k_2, _: Int ->
            ElementsBottomSheetLayout(state, restartModifier, onDismissed, content, nextComposer, t_2.H0(changed or 1), defaults)
        }
    }
}
