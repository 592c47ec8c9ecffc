/*
 * Removes any RenderEffect from a RenderNode by setting it to null.
 */
package app.platform;

import android.graphics.RenderNode;

public final class RenderEffectHelper {
    public static void clearRenderEffect(RenderNode renderNode) {
        renderNode.setRenderEffect(null);
    }
}
