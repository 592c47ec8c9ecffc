/*
 * Static one-call wrappers that build a blend-mode color filter and set outline, X translation and
 * overlap on a RenderNode. RenderNode and BlendMode need API 29 or higher.
 */
package app.platform;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Outline;
import android.graphics.RenderNode;

public final class BlendModeHelper {
    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    public static void applyOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void applyTranslationX(RenderNode renderNode, float translationX) {
        renderNode.setTranslationX(translationX);
    }

    /**
     * Passing false declares non-overlapping content, so alpha can be applied without an offscreen
     * layer.
     */
    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static void doNothing() {
    }
}
