/*
 * Draws the payment picker body for one TipOption. invoke either takes the early path, when the
 * changed bits and composer.s() allow it, or passes loadingState and a branching lambda to
 * v.b_2.a. The lambda branches on the TipOption's ordinal. Ordinal 0 shows LoadingAnimation,
 * ordinal 1 shows a title, an element sized from AppDimens.contentSpacing and PaymentMethodList,
 * ordinal 2 shows ErrorContent, and any other ordinal adds nothing. Each branch opens with
 * composer2.f and its own key, runs a fixed sequence of composer calls before its content, and
 * closes with the same G/H run.
 */
package payment.picker

import app.ui.components.ErrorContent
import app.ui.components.LoadingAnimation
import com.belronex.taxis1010.R
import app.theme.AppDimens
import app.theme.PassengerAppTypographyDefaults
import kotlin.jvm.internal.Lambda
import m0.n8_2
import ve.PaymentMethod

/**
 * Two-argument function object taking an r0.k_2 composer and an Int. The stored changedFlags feed
 * the flag arguments passed further down. invoke's own changed argument is used only by the first
 * check.
 */
class PaymentPickerDialogContent(
    val loadingState: TipOption,
    val changedFlags: Int,
    val paymentMethods: List<PaymentMethod>,
    val selectedMethod: PaymentMethod?,
    val onMethodSelected: (PaymentMethod) -> Unit,
    val onRetry: () -> Unit
) : Lambda<Unit>(2), Function2<r0.k_2, Int, Unit> {

    override fun invoke(composer: r0.k_2, changed: Int) {
        // The early path runs only if both tests hold: changed and 0xb must equal 2, and
        // composer.s() must be true. For changed 2 or 6 the masked value is 2 (0b0110 and 0b1011
        // is 0b0010), so s() decides. For changed 3 the masked value is 3, so the else path runs.
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.x()
        } else {
            // loadingState is the first argument and the lambda from z0.b_2.b is the seventh. The
            // flag argument is (changedFlags and 0xe) or 0x186000, so changedFlags 6 gives
            // 0x186006.
            v.b_2.a(
                loadingState,
                null,
                null,
                null,
                "",
                null,
                z0.b_2.b(
                    composer,
                    -1599486359,
                    function3@{ animatedContentScope: v.l_2, tipOption: TipOption, composer2: r0.k_2, _: Int ->
                        when (tipOption.ordinal) {
                            // Ordinal 1 makes five composer2.f calls (keys -1571901903,
                            // -483455358, -1323940314, 2058660585, 71937340) and five composer2.G
                            // calls, plus one r and one H. Keep these counts equal when content is
                            // added or removed.
                            1 -> {
                                composer2.f(-1571901903)
                                val modifier = androidx.compose.foundation.layout.f_2.e(
                                    androidx.compose.ui.e_2.a_2.b,
                                    AppDimens.contentSpacing
                                )
                                // The constructor's list, selection and both callbacks are copied
                                // into locals here and passed unchanged to PaymentMethodList
                                // below.
                                val list = paymentMethods
                                val selected = selectedMethod
                                val callback = onMethodSelected
                                val retryCallback = onRetry
                                composer2.f(-483455358)
                                val columnMeasurePolicy = b0.o_2.a(
                                    b0.d_2.c,
                                    e1.a_2.a_3.l,
                                    composer2
                                )
                                composer2.f(-1323940314)
                                // D() and z() are read before the node sequence starts. The D()
                                // value is compared with g() further down.
                                val compositeKeyHash = composer2.D()
                                val localMap = composer2.z()
                                val factory = z1.e_2.a_2.b_5
                                val composableLambda = x1.r_2.b(modifier)
                                // If v() does not return an r0.d_2, invalidApplier from the
                                // Compose runtime is called before any of the following steps.
                                if (composer2.v() !is r0.d_2) {
                                    androidx.compose.runtime.invalidApplier()
                                }
                                composer2.r()
                                // Exactly one of w(factory) and B() runs, chosen by m(). m() is
                                // consulted again two steps later.
                                if (composer2.m()) {
                                    composer2.w(factory)
                                } else {
                                    composer2.B()
                                }
                                androidx.activity.e0_2.A(
                                    composer2,
                                    columnMeasurePolicy,
                                    z1.e_2.a_2.f_4
                                )
                                androidx.activity.e0_2.A(
                                    composer2,
                                    localMap,
                                    z1.e_2.a_2.e_4
                                )
                                val setCompositeKeyHash = z1.e_2.a_2.i
                                // a30.f_2.i runs when m() is true or when g() differs from the D()
                                // value captured at the start. If m() is false and the values are
                                // equal, the call is skipped.
                                if (composer2.m() || composer2.g() != compositeKeyHash) {
                                    a30.f_2.i(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash)
                                }
                                composableLambda.i(
                                    r0.v2_2(composer2),
                                    composer2,
                                    0
                                )
                                composer2.f(2058660585)
                                // The heading text is resolved through stringResource from
                                // payment_method_selector_title, so it follows the resources for
                                // the current configuration.
                                val title = androidx.compose.ui.res.stringResource(
                                    R.string.payment_method_selector_title,
                                    composer2
                                )
                                // This f/G pair encloses only the read of
                                // PassengerAppTypographyDefaults.typography.
                                composer2.f(71937340)
                                val typography = PassengerAppTypographyDefaults.typography
                                composer2.G()
                                // title goes to n8_2.b with
                                // PassengerAppTypographyDefaults.bodyStyle.heading1. Every other
                                // option is a zero, null or false value, and the flags are 48, 0
                                // and 65532.
                                n8_2.b(
                                    title,
                                    androidx.compose.ui.e_2.a_2.b,
                                    0L,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    null,
                                    PassengerAppTypographyDefaults.bodyStyle.heading1,
                                    composer2,
                                    48,
                                    0,
                                    65532
                                )
                                // Placed between the title and the list, with a modifier from
                                // g_2.h built with AppDimens.contentSpacing.
                                androidx.compose.foundation.layout.b_2.a(
                                    androidx.compose.foundation.layout.g_2.h(
                                        androidx.compose.ui.e_2.a_2.b,
                                        AppDimens.contentSpacing
                                    ),
                                    composer2
                                )
                                // The flag argument keeps bits 0x1c00 and 0xe000 of changedFlags
                                // and always adds 0x240. For changedFlags 0x2400 it is 0x0400 or
                                // 0x240 or 0x2000, which is 0x2640. modifier is null and changed1
                                // is 1.
                                PaymentMethodList(
                                    modifier = null,
                                    paymentMethods = list,
                                    selectedMethod = selected,
                                    onMethodSelected = callback,
                                    onRetry = retryCallback,
                                    composer = composer2,
                                    changed = changedFlags and 0x1c00 or 0x240 or (changedFlags and 0xe000),
                                    changed1 = 1
                                )
                                // This closing run of G, H, G, G, G is identical in ordinals 0, 1
                                // and 2.
                                composer2.G()
                                composer2.H()
                                composer2.G()
                                composer2.G()
                                composer2.G()
                            }
                            // Ordinal 2 shows ErrorContent alone. Apart from its key -1571900994,
                            // its setup matches ordinal 0: modifier g_2.c and the result of
                            // a30.f_2.f, called with keys 733328855 and -1323940314.
                            2 -> {
                                composer2.f(-1571900994)
                                val modifier2 = androidx.compose.foundation.layout.g_2.c
                                val boxMeasurePolicy = a30.f_2.f(
                                    composer2,
                                    733328855,
                                    e1.a_2.a_3.e,
                                    false,
                                    composer2,
                                    -1323940314
                                )
                                // Uses the same captured values, applier check, w/B choice and
                                // conditional a30.f_2.i as ordinal 1. The a30.f_2.f result takes
                                // the place of the b0.o_2.a result.
                                val compositeKeyHash2 = composer2.D()
                                val localMap2 = composer2.z()
                                val factory2 = z1.e_2.a_2.b_5
                                val composableLambda2 = x1.r_2.b(modifier2)
                                if (composer2.v() !is r0.d_2) {
                                    androidx.compose.runtime.invalidApplier()
                                }
                                composer2.r()
                                if (composer2.m()) {
                                    composer2.w(factory2)
                                } else {
                                    composer2.B()
                                }
                                androidx.activity.e0_2.A(
                                    composer2,
                                    boxMeasurePolicy,
                                    z1.e_2.a_2.f_4
                                )
                                androidx.activity.e0_2.A(
                                    composer2,
                                    localMap2,
                                    z1.e_2.a_2.e_4
                                )
                                val setCompositeKeyHash2 = z1.e_2.a_2.i
                                if (composer2.m() || composer2.g() != compositeKeyHash2) {
                                    a30.f_2.i(compositeKeyHash2, composer2, compositeKeyHash2, setCompositeKeyHash2)
                                }
                                composableLambda2.i(
                                    r0.v2_2(composer2),
                                    composer2,
                                    0
                                )
                                composer2.f(2058660585)
                                // onRetry is not passed here; in this class it reaches only
                                // PaymentMethodList in ordinal 1.
                                ErrorContent(
                                    modifier = null,
                                    composer = composer2,
                                    changed = 0,
                                    changed1 = 1
                                )
                                composer2.G()
                                composer2.H()
                                composer2.G()
                                composer2.G()
                                composer2.G()
                            }
                            // Ordinal 0 shows LoadingAnimation with the same setup as ordinal 2,
                            // under key -1571902229.
                            0 -> {
                                composer2.f(-1571902229)
                                val modifier3 = androidx.compose.foundation.layout.g_2.c
                                val boxMeasurePolicy2 = a30.f_2.f(
                                    composer2,
                                    733328855,
                                    e1.a_2.a_3.e,
                                    false,
                                    composer2,
                                    -1323940314
                                )
                                val compositeKeyHash3 = composer2.D()
                                val localMap3 = composer2.z()
                                val factory3 = z1.e_2.a_2.b_5
                                val composableLambda3 = x1.r_2.b(modifier3)
                                if (composer2.v() !is r0.d_2) {
                                    androidx.compose.runtime.invalidApplier()
                                }
                                composer2.r()
                                if (composer2.m()) {
                                    composer2.w(factory3)
                                } else {
                                    composer2.B()
                                }
                                androidx.activity.e0_2.A(
                                    composer2,
                                    boxMeasurePolicy2,
                                    z1.e_2.a_2.f_4
                                )
                                androidx.activity.e0_2.A(
                                    composer2,
                                    localMap3,
                                    z1.e_2.a_2.e_4
                                )
                                val setCompositeKeyHash3 = z1.e_2.a_2.i
                                if (composer2.m() || composer2.g() != compositeKeyHash3) {
                                    a30.f_2.i(compositeKeyHash3, composer2, compositeKeyHash3, setCompositeKeyHash3)
                                }
                                composableLambda3.i(
                                    r0.v2_2(composer2),
                                    composer2,
                                    0
                                )
                                composer2.f(2058660585)
                                // The four leading arguments are zero values, followed by the
                                // flags 0 and 15.
                                LoadingAnimation(
                                    0L,
                                    0.0f,
                                    0,
                                    0.0f,
                                    composer2,
                                    0,
                                    15
                                )
                                composer2.G()
                                composer2.H()
                                composer2.G()
                                composer2.G()
                                composer2.G()
                            }
                            else -> {
                                // Ordinals above 2 add nothing: only this f/G pair runs. A new
                                // TipOption constant needs its own branch to show anything.
                                composer2.f(-1571900751)
                                composer2.G()
                            }
                        }
                    }
                ),
                composer,
                changedFlags and 0xe or 0x186000,
                46
            )
        }
    }
}
