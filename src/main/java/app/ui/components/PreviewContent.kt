/*
 * Keeps four preview lambdas, each wrapped by z0.a_2 with its own fixed integer key and false.
 * Each lambda first checks (changed and 0xb) == 2 together with composer.s(), and when both hold
 * it only calls composer.x(). Otherwise three of them pass sample data to UI functions, and
 * emptyPreview does nothing.
 */
package app.ui.components

import com.belronex.taxis1010.R
import ir.ScreenState
import lr.ActionItem
import lr.CardIcon
import m0.n8_2
import r0.k_2

object PreviewContent {
    /**
     * With changed = 2, 2 and 0xb is 2, so the result rests on composer.s(). With changed = 3 the
     * mask gives 3, so this lambda does nothing at all.
     */
    val emptyPreview = z0.a_2(1508507787, { composer: k_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.x()
        }
    }, false)

    private val toolbarPreview = z0.a_2(42223021, { composer: k_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.x()
        } else {
            n8_2.b(
                "toolbar content", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            )
        }
    }, false)

    private val titlePreview = z0.a_2(224279869, { composer: k_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.x()
        } else {
            // The sample has both title and subtitle, an ic_arrow_left CardIcon whose click does
            // nothing, and a Save ActionItem.
            showTitleBar(
                ScreenState(
                    title = "title",
                    subtitle = "subtitle",
                    menu = CardIcon(
                        resId = R.drawable.ic_arrow_left,
                        onClick = NoOpAction
                    ),
                    actionText = ActionItem("Save", NoopAction, true)
                ),
                0.0f, 0.0f, composer, 0, 6
            )
        }
    }, false)

    private val appBarPreview = z0.a_2(-2076092395, { composer: k_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.x()
        } else {
            // Unlike the title sample, subtitle is null here, and showAppBar also receives
            // EmptyCallback.
            showAppBar(
                ScreenState(
                    title = "Title",
                    subtitle = null,
                    menu = CardIcon(
                        resId = R.drawable.ic_arrow_left,
                        onClick = NoopSecondAction
                    ),
                    actionText = ActionItem("test", NoopAction2, true)
                ),
                EmptyCallback, composer, 48
            )
        }
    }, false)
}
