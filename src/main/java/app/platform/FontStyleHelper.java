/*
 * Static wrappers that build a FontStyle and set a RenderNode's X pivot, vertical offset and
 * compositing-layer use.
 */
package app.platform;

import android.graphics.RenderNode;
import android.graphics.fonts.FontStyle;

public final class FontStyleHelper {
    /**
     * The platform accepts weights from 1 to 1000 and slant 0 (upright) or 1 (italic); other
     * values throw IllegalArgumentException.
     */
    public static FontStyle createFontStyle(int weight, int slant) {
        return new FontStyle(weight, slant);
    }

    public static void applyPivotX(RenderNode renderNode, float pivotX) {
        renderNode.setPivotX(pivotX);
    }

    public static void applyOffsetTopAndBottom(RenderNode renderNode, int offset) {
        renderNode.offsetTopAndBottom(offset);
    }

    public static void disableCompositingLayer(RenderNode renderNode) {
        // false with a null paint stops forcing an offscreen compositing layer for this node.
        renderNode.setUseCompositingLayer(false, null);
    }
}
