/*
 * Builds a shadow modifier. invoke wraps the incoming Modifier first with pointer input, then a
 * size callback, then a draw block. One ShadowState, created when its slot is empty, is shared by
 * those three and by the animation and start effects. Each block is stored with the composer and
 * replaced only when its own keys change or its slot is still empty.
 */
package app.ui.helpers

import androidx.compose.ui.Modifier
import app.callback.u_2
import r0.a1_2
import r0.k_2
import r0.o0_2
import u1.j0_2
import v20.b0_2

/**
 * The six values are fixed per instance and invoke uses them as keys. A new instance with a
 * different blurRadius rebuilds the animation, the a1_2 entry and the size callback on its next
 * call.
 */
class ComposedShadowModifier(
    val offsetX: Float,
    val offsetY: Float,
    val blurRadius: Float,
    val color: Long,
    val strokeWidth: Float,
    val alpha: Float
) : Function3<Modifier, k_2, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: k_2, modifierFlags: Int): Modifier {
        composer.f(-1529904209)
        val y = offsetY
        val x = offsetX

        // State shared by the effects, the pointer input and the draw block.
        composer.f(-492369756)
        var rememberedState = composer.g()
        val empty = k_2.a_2.a
        if (rememberedState === empty) {
            // Note that offsetY is passed before offsetX. This data is created only when the slot
            // is empty, so later offsets are not written into the state here.
            rememberedState = ShadowState(ShadowStateData(emptyList(), null, y, 0L, x))
            composer.C(rememberedState)
        }
        composer.G()
        val state = rememberedState as ShadowState

        val animationKeys = arrayOf<Any?>(state, offsetX, offsetY, blurRadius)
        composer.f(-568225417)
        var animationKeysChanged = false
        for (key in animationKeys) {
            animationKeysChanged = animationKeysChanged or composer.I(key)
        }
        var animation = composer.g()
        if (animationKeysChanged || animation === empty) {
            animation = ShadowAnimationEffect(state, offsetX, offsetY, blurRadius, null)
            composer.C(animation)
        }
        composer.G()
        @Suppress("UNCHECKED_CAST")
        val animationBlock = animation as suspend b0_2.() -> Unit

        // Restarts the animation whenever the offsets or the blur radius change.
        composer.f(-54093371)
        val applyContext = composer.y()
        composer.f(1618982084)
        // Unlike the animation keys, state is not among these, so the a1_2 entry is replaced only
        // when an offset or the blur radius changes, or when the slot is empty.
        val effectKeysChanged = composer.I(offsetX) or composer.I(offsetY) or composer.I(blurRadius)
        val effect = composer.g()
        if (effectKeysChanged || effect === empty) {
            composer.C(a1_2(applyContext, animationBlock))
        }
        composer.G()
        composer.G()

        composer.f(1157296644)
        val startKeyChanged = composer.I(state)
        var startBlock = composer.g()
        if (startKeyChanged || startBlock === empty) {
            startBlock = ShadowStartEffect(state, null)
            composer.C(startBlock)
        }
        composer.G()
        @Suppress("UNCHECKED_CAST")
        o0_2.c(Unit, startBlock as suspend b0_2.() -> Unit, composer)

        composer.f(1157296644)
        val pointerKeyChanged = composer.I(state)
        var pointerBlock = composer.g()
        if (pointerKeyChanged || pointerBlock === empty) {
            pointerBlock = ShadowPointerInput(state, null)
            composer.C(pointerBlock)
        }
        composer.G()
        @Suppress("UNCHECKED_CAST")
        val pointerModifier = j0_2.a(modifier, Unit, pointerBlock as suspend Any?.() -> Unit)

        val blur = blurRadius
        composer.f(511388516)
        // The size callback is chained onto pointerModifier, and the draw block is chained onto
        // sizeModifier, which fixes the order of the returned chain.
        val sizeKeysChanged = composer.I(state) or composer.I(blur)
        var sizeCallback = composer.g()
        if (sizeKeysChanged || sizeCallback === empty) {
            sizeCallback = ShadowSizeChange(state, blurRadius)
            composer.C(sizeCallback)
        }
        composer.G()
        @Suppress("UNCHECKED_CAST")
        val sizeModifier = androidx.compose.ui.layout.a_2.d(pointerModifier, sizeCallback as (Any?) -> Unit)

        // offsetX is absent from these keys and ShadowDraw gets no offsetX, so a change in offsetX
        // alone keeps the old draw block. The color is compared wrapped in u_2 rather than as a
        // raw Long.
        val drawKeys = arrayOf<Any?>(state, u_2(color), offsetY, strokeWidth, alpha)
        composer.f(-568225417)
        var drawKeysChanged = false
        for (key in drawKeys) {
            drawKeysChanged = drawKeysChanged or composer.I(key)
        }
        var draw = composer.g()
        if (drawKeysChanged || draw === empty) {
            draw = ShadowDraw(state, strokeWidth, color, offsetY, alpha)
            composer.C(draw)
        }
        composer.G()
        @Suppress("UNCHECKED_CAST")
        val drawModifier = androidx.compose.ui.draw.a_2.b(sizeModifier, draw as (Any?) -> Unit)
        composer.G()
        return drawModifier
    }
}
