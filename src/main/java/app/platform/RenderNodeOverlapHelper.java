/*
 * Static one-call wrappers that mark a RenderNode as overlapping and set its spot shadow color;
 * doNothing is empty.
 */
package app.platform;

import android.graphics.RenderNode;

public final class RenderNodeOverlapHelper {
    public static void applyHasOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void applySpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }

    public static void doNothing() {
    }
}
