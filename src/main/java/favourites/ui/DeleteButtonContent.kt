/*
 * Composes the delete control for one favourite row as a fixed-size box that holds the generic
 * delete label in the theme's error colour. The box's click handler is an IndexedSelectLambda that
 * passes this row's index to onDelete, and the composer keeps it across recompositions. When the
 * flags report no change and the composer is skipping, nothing inside the else branch runs.
 */
package favourites.ui

import androidx.compose.ui.Modifier
import com.belronex.taxis1010.R
import kotlin.jvm.internal.Lambda
import theme.LocalPassengerColors
import theme.PassengerColors

class DeleteButtonContent(
    @JvmField val index: Int,
    changed: Int,
    @JvmField val onDelete: (Int) -> Unit,
) : Lambda<Unit>(2), (r0.k_2, Int) -> Unit {

    override fun invoke(composer: r0.k_2, flags: Int) {
        // Because infix and binds tighter than ==, this reads (flags and 0xb) == 2, and only that
        // case together with s() leads to x().
        if (flags and 0xb == 2 && composer.s()) {
            composer.x()
        } else {
            val modifier = androidx.compose.foundation.layout.g_2.d(
                androidx.compose.foundation.layout.g_2.s(Modifier, FavouritesDimens.deleteButtonSize)
            )
            val index = this.index
            composer.f(511388516)
            val onDelete = this.onDelete
            val onDeleteChanged = composer.I(onDelete)
            // The two change checks are combined with a non-short-circuit or, so both run on every
            // pass.
            val invalid = composer.I(index) or onDeleteChanged
            var onClick = composer.g()
            // The click callback is remembered and only rebuilt when the index or the callback changes
            if (invalid || onClick === r0.k_2.a_2.a) {
                onClick = IndexedSelectLambda(index, onDelete)
                composer.C(onClick)
            }
            composer.G()
            // The click modifier wraps the sized modifier and is the one handed to the box, so the
            // whole fixed-size box takes the click.
            val clickableModifier = androidx.compose.foundation.f_2.c(modifier, false, null, onClick as () -> Unit, 7)
            // Inline box layout holding the delete label
            val measurePolicy = a30.f_2.f(composer, 733328855, e1.a_2.a_3.e, false, composer, -1323940314)
            val compositeKeyHash = composer.D()
            val localMap = composer.z()
            val nodeFactory = z1.e_2.a_2.b_5
            val materializer = x1.r_2.b(clickableModifier)
            // Layout emission stops with an exception unless v() yields an r0.d_2.
            if (composer.v() !is r0.d_2) {
                androidx.compose.runtime.invalidApplier()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.w(nodeFactory)
            } else {
                composer.B()
            }
            androidx.activity.e0_2.A(composer, measurePolicy, z1.e_2.a_2.f_4)
            androidx.activity.e0_2.A(composer, localMap, z1.e_2.a_2.e_4)
            val setCompositeKeyHash = z1.e_2.a_2.i
            if (composer.m() || composer.g() != compositeKeyHash) {
                a30.f_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.activity.b_2.i(0, materializer, r0.v2_2(composer), composer, 2058660585)
            val text = androidx.compose.ui.res.stringResource(R.string.generic_delete, composer)
            composer.f(41216666)
            // The colour is read from LocalPassengerColors between f(41216666) and G(), and only
            // its error entry is used.
            val colors = composer.u(LocalPassengerColors) as PassengerColors
            composer.G()
            val color = colors.error
            val textAlign = s2.h_2(3)
            m0.n8_2.b(text, null, color, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130554)
            g3.e_2.g(composer)
        }
    }
}
